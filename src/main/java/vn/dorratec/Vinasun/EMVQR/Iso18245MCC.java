/*
 * Holds a fixed table of merchant category codes as shared objects, each pairing a four-digit
 * numeric code with a readable description and an upper-case identifier. The static fields are
 * built once, in declaration order, when the class is first initialised, and each goes through the
 * three-argument constructor. Callers read a static field and then take the code, description or
 * name from its public instance fields. The class has only constructors, so finding an entry by
 * its number or by its name is left to the code that uses it, and every such caller sees the same
 * shared objects.
 */
package vn.dorratec.Vinasun.EMVQR;

/*
 * Merchant category codes, each with its numeric code, a description and a name.
 */
public class Iso18245MCC {

    /**
     * The entries run in ascending order of code, from 5331 here to 9950 at the end. That order is
     * only kept by hand: nothing in the class sorts, indexes or compares entries, so a new one
     * placed out of order still compiles and behaves the same. Gaps between codes are neither
     * checked nor filled.
     */
    public static Iso18245MCC VARIETY_STORES = new Iso18245MCC(5331 , "Variety Stores", "VARIETY_STORES");
    public static Iso18245MCC PHOTOFINISHING_LABORATORIES_AND_PHOTO_DEVELOPING = new Iso18245MCC(7395 , "Photofinishing Laboratories and Photo Developing", "PHOTOFINISHING_LABORATORIES_AND_PHOTO_DEVELOPING");
    public static Iso18245MCC BUSINESS_SERVICES = new Iso18245MCC(7399 , "Business Services", "BUSINESS_SERVICES");
    public static Iso18245MCC TRUCK_STOPS = new Iso18245MCC(7511 , "Truck Stops", "TRUCK_STOPS");
    public static Iso18245MCC AUTOMOBILE_RENTAL_AGENCY = new Iso18245MCC(7512 , "Automobile Rental Agency", "AUTOMOBILE_RENTAL_AGENCY");
    public static Iso18245MCC TRUCK_AND_UTILITY_TRAILER_RENTALS = new Iso18245MCC(7513 , "Truck and Utility Trailer Rentals", "TRUCK_AND_UTILITY_TRAILER_RENTALS");
    public static Iso18245MCC MOTOR_HOME_AND_RECREATIONAL_VEHICLE_RENTALS = new Iso18245MCC(7519 , "Motor Home and Recreational Vehicle Rentals", "MOTOR_HOME_AND_RECREATIONAL_VEHICLE_RENTALS");
    public static Iso18245MCC PARKING_LOTS_AND_GARAGES = new Iso18245MCC(7523 , "Parking Lots and Garages", "PARKING_LOTS_AND_GARAGES");
    /**
     * The third argument repeats the field's own name as a string, so code holding only the object
     * can still print or match which constant it is. Long names are cut at fifty characters, and
     * this one ends at AND although the description goes on to Garages.
     */
    public static Iso18245MCC EXPRESS_PAYMENT_SERVICE_MECHANTS__PARKING_LOTS_AND = new Iso18245MCC(7524 , "Express Payment Service Mechants - Parking Lots and Garages", "EXPRESS_PAYMENT_SERVICE_MECHANTS__PARKING_LOTS_AND");
    /**
     * Worked example of how the names follow the descriptions. "Automotive Top & Body Shops" is
     * upper-cased, spaces become underscores and the ampersand is dropped, so two underscores
     * meet: AUTOMOTIVE_TOP__BODY_SHOPS. Nothing ties the field name to the string, so renaming one
     * means editing the other by hand.
     */
    public static Iso18245MCC AUTOMOTIVE_TOP__BODY_SHOPS = new Iso18245MCC(7531 , "Automotive Top & Body Shops", "AUTOMOTIVE_TOP__BODY_SHOPS");
    public static Iso18245MCC TIRE_RETREADING__REPAIR = new Iso18245MCC(7534 , "Tire Retreading & Repair", "TIRE_RETREADING__REPAIR");
    public static Iso18245MCC AUTOMOTIVE_PAINT_SHOPS = new Iso18245MCC(7535 , "Automotive Paint Shops", "AUTOMOTIVE_PAINT_SHOPS");
    public static Iso18245MCC AUTOMOTIVE_SERVICE_SHOPS_NON_DEALER = new Iso18245MCC(7538 , "Automotive Service Shops (Non-Dealer)", "AUTOMOTIVE_SERVICE_SHOPS_NON_DEALER");
    public static Iso18245MCC CAR_WASHES = new Iso18245MCC(7542 , "Car Washes", "CAR_WASHES");
    public static Iso18245MCC TOWING_SERVICES = new Iso18245MCC(7549 , "Towing Services", "TOWING_SERVICES");
    public static Iso18245MCC ELECTRONIC_REPAIR_SHOPS = new Iso18245MCC(7622 , "Electronic Repair Shops", "ELECTRONIC_REPAIR_SHOPS");
    public static Iso18245MCC AIR_CONDITIONING_AND_REFRIGERATION_REPAIR_SHOPS = new Iso18245MCC(7623 , "Air Conditioning and Refrigeration Repair Shops", "AIR_CONDITIONING_AND_REFRIGERATION_REPAIR_SHOPS");
    public static Iso18245MCC ELECTRICAL_AND_SMALL_APPLIANCE_REPAIR_SHOPS = new Iso18245MCC(7629 , "Electrical and Small Appliance Repair Shops", "ELECTRICAL_AND_SMALL_APPLIANCE_REPAIR_SHOPS");
    public static Iso18245MCC WATCH_CLOCK_AND_JEWELRY_REPAIR_SHOPS = new Iso18245MCC(7631 , "Watch, Clock, and Jewelry Repair Shops", "WATCH_CLOCK_AND_JEWELRY_REPAIR_SHOPS");
    public static Iso18245MCC FURNITURE__REUPHOLSTER_REPAIR_AND_REFINISHING = new Iso18245MCC(7641 , "Furniture - Reupholster, Repair, and Refinishing", "FURNITURE__REUPHOLSTER_REPAIR_AND_REFINISHING");
    public static Iso18245MCC WELDING_SERVICES = new Iso18245MCC(7692 , "Welding Services", "WELDING_SERVICES");
    public static Iso18245MCC MISCELLANEOUS_REPAIR_SHOPS_AND_RELATED_SERVICES = new Iso18245MCC(7699 , "Miscellaneous Repair Shops and Related Services", "MISCELLANEOUS_REPAIR_SHOPS_AND_RELATED_SERVICES");
    public static Iso18245MCC CITISHARE_CASH_ADVANCE = new Iso18245MCC(7778 , "Citishare Cash Advance", "CITISHARE_CASH_ADVANCE");
    /**
     * The description ends in two spaces, and the name ends in a single underscore where they
     * were. A comparison against Description must include those spaces to match, while a trimmed
     * comparison will match. The next two entries follow the same pattern.
     */
    public static Iso18245MCC GOVERNMENT_OWNED_LOTTERIES_ = new Iso18245MCC(7800 , "Government-Owned Lotteries  ", "GOVERNMENT_OWNED_LOTTERIES_");
    public static Iso18245MCC GOVERNMENT_LICENSED_CASINOS_ONLINE_GAMBLING_ = new Iso18245MCC(7801 , "Government-Licensed Casinos (Online Gambling)  ", "GOVERNMENT_LICENSED_CASINOS_ONLINE_GAMBLING_");
    public static Iso18245MCC GOVERNMENT_LICENSED_HORSEDOG_RACING_ = new Iso18245MCC(7802 , "Government-Licensed Horse/Dog Racing  ", "GOVERNMENT_LICENSED_HORSEDOG_RACING_");
    /**
     * The description runs past eighty characters, and the name stops mid-word at fifty
     * characters, at DISTRIBU. A new entry whose name shares its first fifty characters with an
     * existing one would need its field name changed by hand, because Java will not accept two
     * static fields with the same name.
     */
    public static Iso18245MCC MOTION_PICTURE__VIDEO_TAPE_PRODUCTION_AND_DISTRIBU = new Iso18245MCC(7829 , "Motion Picture & Video Tape Production and Distribution (Business to Business MCC)", "MOTION_PICTURE__VIDEO_TAPE_PRODUCTION_AND_DISTRIBU");
    public static Iso18245MCC MOTION_PICTURE_THEATER = new Iso18245MCC(7832 , "Motion Picture Theater", "MOTION_PICTURE_THEATER");
    public static Iso18245MCC DVDVIDEO_TAPE_RENTAL_STORES = new Iso18245MCC(7841 , "DVD/Video Tape Rental Stores", "DVDVIDEO_TAPE_RENTAL_STORES");
    public static Iso18245MCC DANCE_HALLS_STUDIOS__SCHOOLS = new Iso18245MCC(7911 , "Dance Halls, Studios & Schools", "DANCE_HALLS_STUDIOS__SCHOOLS");
    public static Iso18245MCC THEATRICAL_PRODUCERS_EXCEPT_MOTION_PICTURES_AND_ = new Iso18245MCC(7922 , "Theatrical Producers (except Motion Pictures) and Ticket Agencies", "THEATRICAL_PRODUCERS_EXCEPT_MOTION_PICTURES_AND_");
    public static Iso18245MCC BANDS_ORCHESTRAS__MISC_ENTERTAINMENT = new Iso18245MCC(7929 , "Bands, Orchestras & Misc Entertainment", "BANDS_ORCHESTRAS__MISC_ENTERTAINMENT");
    public static Iso18245MCC BILLIARDS__POOL_ESTABLISHMENTS = new Iso18245MCC(7932 , "Billiards & Pool Establishments", "BILLIARDS__POOL_ESTABLISHMENTS");
    public static Iso18245MCC BOWLING_ALLEYS = new Iso18245MCC(7933 , "Bowling Alleys", "BOWLING_ALLEYS");
    public static Iso18245MCC COMMERCIAL_SPORTS_PROFESSIONAL_SPORTS_CLUBS_ATHLET = new Iso18245MCC(7941 , "Commercial Sports, Professional Sports Clubs, Athletic Fields, and Sports Promoters", "COMMERCIAL_SPORTS_PROFESSIONAL_SPORTS_CLUBS_ATHLET");
    public static Iso18245MCC TOURIST_ATTRACTIONS_AND_EXHIBITS = new Iso18245MCC(7991 , "Tourist Attractions and Exhibits", "TOURIST_ATTRACTIONS_AND_EXHIBITS");
    public static Iso18245MCC PUBLIC_GOLF_COURSES = new Iso18245MCC(7992 , "Public Golf Courses", "PUBLIC_GOLF_COURSES");
    public static Iso18245MCC VIDEO_AMUSEMENT_GAME_SUPPLY = new Iso18245MCC(7993 , "Video Amusement Game Supply", "VIDEO_AMUSEMENT_GAME_SUPPLY");
    public static Iso18245MCC VIDEO_GAME_ARCADES_AND_ESTABLISHMENTS = new Iso18245MCC(7994 , "Video Game Arcades and Establishments", "VIDEO_GAME_ARCADES_AND_ESTABLISHMENTS");
    /**
     * Commas, spaces and the hyphen in "Off- Track" are all dropped or turned into underscores,
     * and the fifty-character cut leaves the name ending at CH. Only the description keeps the
     * full wording, so display code should read Description rather than MCCName.
     */
    public static Iso18245MCC BETTING_INCLUDING_LOTTERY_TICKETS_CASINO_GAMING_CH = new Iso18245MCC(7995 , "Betting, including Lottery Tickets, Casino Gaming Chips, Off- Track Betting, and Wagers at Race Track", "BETTING_INCLUDING_LOTTERY_TICKETS_CASINO_GAMING_CH");
    public static Iso18245MCC AMUSEMENT_PARKS_CIRCUSES_CARNIVALS_AND_FORTUNE_TEL = new Iso18245MCC(7996 , "Amusement Parks, Circuses, Carnivals, and Fortune Tellers", "AMUSEMENT_PARKS_CIRCUSES_CARNIVALS_AND_FORTUNE_TEL");
    public static Iso18245MCC MEMBERSHIP_CLUBS_SPORTS_RECREATION_ATHLETIC_COUN = new Iso18245MCC(7997 , "Membership Clubs (Sports, Recreation, Athletic), Country Clubs, and Private Golf Courses", "MEMBERSHIP_CLUBS_SPORTS_RECREATION_ATHLETIC_COUN");
    public static Iso18245MCC AQUARIUM_SEAQUARIUM_DOLPHINARIUMS = new Iso18245MCC(7998 , "Aquarium, Seaquarium, Dolphinariums", "AQUARIUM_SEAQUARIUM_DOLPHINARIUMS");
    public static Iso18245MCC RECREATION_SERVICES__NOT_ELSEWHERE_CLASSIFIED = new Iso18245MCC(7999 , "Recreation Services - Not Elsewhere Classified", "RECREATION_SERVICES__NOT_ELSEWHERE_CLASSIFIED");
    public static Iso18245MCC DOCTORS_AND_PHYSICIANS__NOT_ELSEWHERE_CLASSIFIED = new Iso18245MCC(8011 , "Doctors and Physicians - Not Elsewhere Classified", "DOCTORS_AND_PHYSICIANS__NOT_ELSEWHERE_CLASSIFIED");
    public static Iso18245MCC DENTISTS_AND_ORTHODONTISTS = new Iso18245MCC(8021 , "Dentists and Orthodontists", "DENTISTS_AND_ORTHODONTISTS");
    public static Iso18245MCC OSTEOPATHIC_PHYSICIANS = new Iso18245MCC(8031 , "Osteopathic Physicians", "OSTEOPATHIC_PHYSICIANS");
    public static Iso18245MCC CHIROPRACTORS = new Iso18245MCC(8041 , "Chiropractors", "CHIROPRACTORS");
    public static Iso18245MCC OPTOMETRISTS_AND_OPHTHALMOLOGISTS = new Iso18245MCC(8042 , "Optometrists and Ophthalmologists", "OPTOMETRISTS_AND_OPHTHALMOLOGISTS");
    public static Iso18245MCC OPTICIANS_OPTICAL_GOODS_AND_EYEGLASSES = new Iso18245MCC(8043 , "Opticians, Optical Goods and Eyeglasses", "OPTICIANS_OPTICAL_GOODS_AND_EYEGLASSES");
    public static Iso18245MCC PODIATRISTS_AND_CHIROPODISTS = new Iso18245MCC(8049 , "Podiatrists and Chiropodists", "PODIATRISTS_AND_CHIROPODISTS");
    public static Iso18245MCC NURSING_AND_PERSONAL_CARE_FACILITIES = new Iso18245MCC(8050 , "Nursing and Personal Care Facilities", "NURSING_AND_PERSONAL_CARE_FACILITIES");
    public static Iso18245MCC HOSPITALS = new Iso18245MCC(8062 , "Hospitals", "HOSPITALS");
    public static Iso18245MCC MEDICAL_AND_DENTAL_LABORATORIES = new Iso18245MCC(8071 , "Medical and Dental Laboratories", "MEDICAL_AND_DENTAL_LABORATORIES");
    public static Iso18245MCC MEDICAL_SERVICES_HEALTH_PRACTITIONERS__NO_ELSEWHER = new Iso18245MCC(8099 , "Medical Services Health Practitioners - No Elsewhere Classified", "MEDICAL_SERVICES_HEALTH_PRACTITIONERS__NO_ELSEWHER");
    public static Iso18245MCC LEGAL_SERVICES_AND_ATTORNEYS = new Iso18245MCC(8111 , "Legal Services and Attorneys", "LEGAL_SERVICES_AND_ATTORNEYS");
    public static Iso18245MCC ELEMENTARY_AND_SECONDARY_SCHOOLS = new Iso18245MCC(8211 , "Elementary and Secondary Schools", "ELEMENTARY_AND_SECONDARY_SCHOOLS");
    public static Iso18245MCC COLLEGES_UNIVERSITIES_PROFESSIONAL_SCHOOLS_AND_JUN = new Iso18245MCC(8220 , "Colleges, Universities, Professional Schools, and Junior Colleges", "COLLEGES_UNIVERSITIES_PROFESSIONAL_SCHOOLS_AND_JUN");
    public static Iso18245MCC CORRESPONDENCE_SCHOOLS = new Iso18245MCC(8241 , "Correspondence Schools", "CORRESPONDENCE_SCHOOLS");
    public static Iso18245MCC BUSINESS_AND_SECRETARIAL_SCHOOLS = new Iso18245MCC(8244 , "Business and Secretarial Schools", "BUSINESS_AND_SECRETARIAL_SCHOOLS");
    public static Iso18245MCC TRADE_AND_VOCATIONAL_SCHOOLS = new Iso18245MCC(8249 , "Trade and Vocational Schools", "TRADE_AND_VOCATIONAL_SCHOOLS");
    public static Iso18245MCC SCHOOLS_AND_EDUCATIONAL_SERVICES__NOT_ELSEWHERE_CL = new Iso18245MCC(8299 , "Schools and Educational Services - Not Elsewhere Classified", "SCHOOLS_AND_EDUCATIONAL_SERVICES__NOT_ELSEWHERE_CL");
    public static Iso18245MCC CHILD_CARE_SERVICES = new Iso18245MCC(8351 , "Child Care Services", "CHILD_CARE_SERVICES");
    public static Iso18245MCC CHARITABLE_AND_SOCIAL_SERVICE_ORGANIZATIONS = new Iso18245MCC(8398 , "Charitable and Social Service Organizations", "CHARITABLE_AND_SOCIAL_SERVICE_ORGANIZATIONS");
    public static Iso18245MCC CIVIC_SOCIAL_AND_FRATERNAL_ASSOCIATIONS = new Iso18245MCC(8641 , "Civic, Social, and Fraternal Associations", "CIVIC_SOCIAL_AND_FRATERNAL_ASSOCIATIONS");
    public static Iso18245MCC POLITICAL_ORGANIZATIONS = new Iso18245MCC(8651 , "Political Organizations", "POLITICAL_ORGANIZATIONS");
    public static Iso18245MCC RELIGIOUS_ORGANIZATIONS = new Iso18245MCC(8661 , "Religious Organizations", "RELIGIOUS_ORGANIZATIONS");
    public static Iso18245MCC AUTOMOBILE_ASSOCIATIONS = new Iso18245MCC(8675 , "Automobile Associations", "AUTOMOBILE_ASSOCIATIONS");
    public static Iso18245MCC MEMBERSHIP_ORGANIZATIONS__NOT_ELSEWHERE_CLASSIFIED = new Iso18245MCC(8699 , "Membership Organizations - Not Elsewhere Classified", "MEMBERSHIP_ORGANIZATIONS__NOT_ELSEWHERE_CLASSIFIED");
    public static Iso18245MCC TESTING_LABORATORIES_NOT_MEDICAL__BUSINESS_TO_B = new Iso18245MCC(8734 , "Testing Laboratories (Not Medical) - (Business to Business MCC)", "TESTING_LABORATORIES_NOT_MEDICAL__BUSINESS_TO_B");
    public static Iso18245MCC ARCHITECTURAL_ENGINEERING_AND_SURVEYING_SERVICES = new Iso18245MCC(8911 , "Architectural, Engineering, and Surveying Services", "ARCHITECTURAL_ENGINEERING_AND_SURVEYING_SERVICES");
    public static Iso18245MCC ACCOUNTING_AUDITING_AND_BOOKKEEPING_SERVICES = new Iso18245MCC(8931 , "Accounting, Auditing, and Bookkeeping Services", "ACCOUNTING_AUDITING_AND_BOOKKEEPING_SERVICES");
    public static Iso18245MCC PROFESSIONAL_SERVICES__NOT_ELSEWHERE_CLASSIFIED = new Iso18245MCC(8999 , "Professional Services - Not Elsewhere Classified", "PROFESSIONAL_SERVICES__NOT_ELSEWHERE_CLASSIFIED");
    public static Iso18245MCC COURT_COSTS_INCLUDING_ALIMONY_AND_CHILD_SUPPORT = new Iso18245MCC(9211 , "Court Costs, including Alimony and Child Support", "COURT_COSTS_INCLUDING_ALIMONY_AND_CHILD_SUPPORT");
    public static Iso18245MCC FINES = new Iso18245MCC(9222 , "Fines", "FINES");
    public static Iso18245MCC BAIL__BOND_PAYMENTS = new Iso18245MCC(9223 , "Bail & Bond Payments", "BAIL__BOND_PAYMENTS");
    public static Iso18245MCC TAX_PAYMENTS = new Iso18245MCC(9311 , "Tax Payments", "TAX_PAYMENTS");
    public static Iso18245MCC GOVERNMENT_SERVICES__NOT_ELSEWHERE_CLASSIFIED = new Iso18245MCC(9399 , "Government Services - Not Elsewhere Classified", "GOVERNMENT_SERVICES__NOT_ELSEWHERE_CLASSIFIED");
    /**
     * A hyphen inside a word becomes an underscore, so "i-Purchasing" gives I_PURCHASING. The
     * description keeps its lower-case letter.
     */
    public static Iso18245MCC I_PURCHASING = new Iso18245MCC(9401 , "i-Purchasing", "I_PURCHASING");
    public static Iso18245MCC POSTAL_SERVICES = new Iso18245MCC(9402 , "Postal Services", "POSTAL_SERVICES");
    /**
     * The dots in "U.S." are dropped, giving US rather than U_S. The same happens with "U.K." in
     * the two hot-file entries below.
     */
    public static Iso18245MCC US_FED_GOVERNMENT_AGENCIES = new Iso18245MCC(9405 , "U.S. Fed Government Agencies", "US_FED_GOVERNMENT_AGENCIES");
    public static Iso18245MCC AUTOMATED_REFERRAL_SERVICE = new Iso18245MCC(9700 , "Automated Referral Service", "AUTOMATED_REFERRAL_SERVICE");
    public static Iso18245MCC VISA_CREDENTIAL_SERVER = new Iso18245MCC(9701 , "Visa Credential Server", "VISA_CREDENTIAL_SERVER");
    public static Iso18245MCC GCAS_EMERGENCY_SERVICES = new Iso18245MCC(9702 , "GCAS Emergency Services", "GCAS_EMERGENCY_SERVICES");
    public static Iso18245MCC UK_SUPERMARKETS_ELECTRONIC_HOT_FILE = new Iso18245MCC(9751 , "U.K. Supermarkets, Electronic Hot File", "UK_SUPERMARKETS_ELECTRONIC_HOT_FILE");
    public static Iso18245MCC UK_PETROL_STATIONS_ELECTRONIC_HOT_FILE = new Iso18245MCC(9752 , "U.K. Petrol Stations, Electronic Hot File", "UK_PETROL_STATIONS_ELECTRONIC_HOT_FILE");
    public static Iso18245MCC CONSUMER_ELECTRONICSFURNITURE_STORE = new Iso18245MCC(9753 , "Consumer Electronics/Furniture Store", "CONSUMER_ELECTRONICSFURNITURE_STORE");
    public static Iso18245MCC QUASI_CASH__GAMBLING_HORSE_RACING_DOG_RACING_STATE = new Iso18245MCC(9754 , "Quasi Cash - Gambling-Horse Racing, Dog Racing, State Lotteries", "QUASI_CASH__GAMBLING_HORSE_RACING_DOG_RACING_STATE");
    /**
     * Last and highest entry in the table. Entries are added by declaring another static field in
     * the same form; no list or registry has to be updated.
     */
    public static Iso18245MCC INTRA_COMPANY_PURCHASES = new Iso18245MCC(9950 , "Intra-Company Purchases", "INTRA_COMPANY_PURCHASES");


    /**
     * The numeric code. The three-argument constructor overwrites the zero, and the no-arg
     * constructor leaves it at zero. Any int is accepted, negative or longer than four digits,
     * since nothing checks the range. Because this field and the static fields above are public
     * and not final, an assignment made anywhere changes the value for every reader of the shared
     * object.
     */
    public int MCCCode = 0;
    /**
     * Free-text label kept exactly as passed in, including case, punctuation and trailing spaces.
     * It is null when the no-arg constructor is used.
     */
    public String Description;

    /**
     * Upper-case identifier. For each shared constant it equals the name of the static field that
     * holds the object, possibly cut at fifty characters. It is null after the no-arg constructor.
     */
    public String MCCName;

    /**
     * Builds a blank entry with code 0 and both strings null, for callers that fill the public
     * fields themselves afterwards. Code that reads Description or MCCName from such an object
     * must expect null until those fields are set.
     */
    public Iso18245MCC() {

    }

    /**
     * Stores the three arguments as given, without validation, trimming or null checks. A
     * duplicate code or name is accepted, and two objects built from the same values are still
     * distinct. The class does not override equals, so comparisons use object identity unless
     * callers compare the fields directly.
     */
    public Iso18245MCC(int mccCode, String description, String mccName) {
        // Each argument goes straight into the matching public field. The order matters only
        // because the parameters are positional: a code, then the description, then the name.
        // Swapping the two strings in a call still compiles, but it would put the label in MCCName
        // and the identifier in Description.
        MCCCode = mccCode;
        Description = description;
        MCCName = mccName;
    }


}
