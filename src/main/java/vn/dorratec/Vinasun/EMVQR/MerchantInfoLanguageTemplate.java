/*
 * Maps the merchant information language template, tag 64, to three strings: the language
 * preference (sub-tag 00), and the merchant name (01) and merchant city (02) in another language.
 * One constructor reads these strings out of a parsed QRTagComplex. The others take them as
 * values, and getQRTag then writes them into the held tag.
 */
package vn.dorratec.Vinasun.EMVQR;

public class MerchantInfoLanguageTemplate {
    private QRTagComplex languageTemplateTag;

    public String LanguagePreference;
    public String MerchantName_AlternateLanguage;
    public String MerchantCity_AlternateLanguage;

    public MerchantInfoLanguageTemplate() throws ArgumentException {
        languageTemplateTag = new QRTagComplex(64);

    }

    public QRTagComplex getQRTag() throws ArgumentException {
        // Preference and name are both required. If either is null or empty, the template is
        // returned with nothing added, and the city is dropped as well.
        if (LanguagePreference == null || LanguagePreference.isEmpty() ||
                MerchantName_AlternateLanguage == null || MerchantName_AlternateLanguage.isEmpty())
            return languageTemplateTag;

        languageTemplateTag.addElement(new QRTagElement(
                0
                , LanguagePreference));
        languageTemplateTag.addElement(new QRTagElement(
                1
                , MerchantName_AlternateLanguage));

        if (MerchantCity_AlternateLanguage != null && !MerchantCity_AlternateLanguage.isEmpty())
            languageTemplateTag.addElement(new QRTagElement(
                    2
                    , MerchantCity_AlternateLanguage));

        return languageTemplateTag;
    }

    @Override
    public String toString() {
        return languageTemplateTag.toString();
    }

    public MerchantInfoLanguageTemplate(String LanguagePreference, String MerchantName_AlternateLanguage, String MerchantCity_AlternateLanguage)
            throws ArgumentException
    {
        languageTemplateTag = new QRTagComplex(64);
        this.LanguagePreference = LanguagePreference;
        this.MerchantCity_AlternateLanguage = MerchantCity_AlternateLanguage;
        this.MerchantName_AlternateLanguage = MerchantName_AlternateLanguage;
    }

    /**
     * IDs 0 and 1 are read without the hasTagValue check that ID 2 gets, so the passed template
     * must contain both.
     */
    public MerchantInfoLanguageTemplate(QRTagComplex languageTemplateTag) {
        this.languageTemplateTag = languageTemplateTag;
        this.LanguagePreference = this.languageTemplateTag.getTagValue(
                0).Value;
        this.MerchantName_AlternateLanguage = this.languageTemplateTag.getTagValue(
                1).Value;

        if (this.languageTemplateTag.hasTagValue(
                2))
            this.MerchantCity_AlternateLanguage = this.languageTemplateTag.getTagValue(
                    2).Value;
    }
}
