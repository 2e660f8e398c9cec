/*
 * Builds a dynamic EMV QR payload for a taxi fare and provides a reversible digit transform for
 * reference numbers. generateQR rejects requests older than five days, attaches the configured
 * merchant accounts and amount only for a positive fare, rejects a tag-38 account when QR_Type is
 * 1, then fills the additional data through buildAdditionalData. That data embeds a date stamp and
 * an encodeNumber result, and decodeNumber undoes encodeNumber.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeoutException;

public class VinasunEMVQR_Generator {

    /**
     * Per-position amounts added to each digit by encodeNumber and subtracted by decodeNumber;
     * position x uses encodeOffsets[x], and only the first ten positions are covered.
     */
    private static final int[] encodeOffsets = {1,2,3,4,5,6,7,8,9,0 }; // Co the la bat ky so nao (0-9) nhung ko trung lap
    private static final int[] swapIndices = {1,0,3,2,5,4,7,6,9,8 };

    private static MerchantAdditionalData buildAdditionalData(String taxiNumber, int qrChannel, Date creatingDate, long refNumber, VinasunEMVQR_Options opts, long companyID, int billnoPrefix) throws ArgumentException {
        MerchantAdditionalData data = new MerchantAdditionalData();
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyMMddHHmm");
        inputFormatter.setTimeZone(TimeZone.getTimeZone("GMT+07"));
        String billDate = inputFormatter.format(creatingDate);
        // The prefix is the creation time as yyMMddHHmm in GMT+07 followed by the encoded
        // reference number.
        String validatePrefix = String.format(Locale.US,"%s%s",billDate, encodeNumber(Long.toString(refNumber)));

        data.StoreLabel = opts.configMerchantAdditionalData.StoreLabel;
        data.ReferenceLabel = opts.configMerchantAdditionalData.ReferenceLabel;

        data.AdditionalConsumerDataRequest = opts.configMerchantAdditionalData.AdditionalConsumerDataRequest;

        // For example, taxi "ab12", companyID 5, billnoPrefix 7 and qrChannel 3 give "AB12-" then
        // 5007 then 3, i.e. "AB12-50073".
        String billNoString = String.format(Locale.US,"%s-%d%d",taxiNumber.toUpperCase(), companyID*1000 + billnoPrefix, qrChannel);

        // Other QR types put "VNS" plus the prefix in BillNumber, the bill string in
        // PurposeOfTransaction and take TerminalLabel from the options; type 2 puts the bill
        // string in BillNumber and the prefix between literal markers in PurposeOfTransaction.
        if(opts.QR_Type!=2){
            data.BillNumber = String.format(Locale.US,"VNS%s",validatePrefix);
            data.PurposeOfTransaction = billNoString;
            data.TerminalLabel = opts.configMerchantAdditionalData.TerminalLabel;
        }
        else {
            data.PurposeOfTransaction = String.format(Locale.US,"%s%s %s%s",
                                          "V_H", taxiNumber.toUpperCase(),
                                            validatePrefix,"V_H");
            data.BillNumber = billNoString;
            data.TerminalLabel = String.format(Locale.US,"%d2",opts.QR_Type);
        }



        return data;
    }

    private static ArrayList getMerchantAccounts(VinasunEMVQR_Options options){
        return options.VinasunMerchantAccounts;
    }

    public static String encodeNumber(String inputNumberStr){
        String outputStr = "";
        char[] inStrArray = inputNumberStr.toCharArray();
        int strLength = inStrArray.length;
        strLength = Math.min(strLength,10);
        // Each digit gets its position's offset and wraps past '9' (char 57): '8' at index 2
        // becomes 56+3=59, minus 10 is 49, i.e. '1'. Characters beyond the tenth are left
        // unchanged.
        for(int x=0;x<strLength;++x){
            char inputChar = inStrArray[x];
            int inputNumber = inputChar + encodeOffsets[x];
            if(inputNumber>57){
                inputNumber-=10;
            }
            inStrArray[x] = (char)inputNumber;
        }
        for(int y=0;y<strLength;++y){
            if(swapIndices[y]<strLength){
                char t = inStrArray[y];
                inStrArray[y] = inStrArray[swapIndices[y]];
                inStrArray[swapIndices[y]] = t;
            }
        }
        outputStr = new String(inStrArray);
        return outputStr;
    }
    public static String decodeNumber(String inputNumberStr){
        String outputStr = "";
        char[] inStrArray = inputNumberStr.toCharArray();
        int strLength = inStrArray.length;
        strLength = Math.min(strLength,10);

        // Runs the swaps in reverse order, then subtracts each offset and wraps below '0' (char
        // 48), the mirror of encodeNumber's steps.
        for(int y = strLength-1;y>=0;--y){
            if(swapIndices[y]<strLength){
                char t = inStrArray[y];
                inStrArray[y] = inStrArray[swapIndices[y]];
                inStrArray[swapIndices[y]] = t;
            }
        }
        for(int x=0;x<strLength;++x){
            char inputChar = inStrArray[x];
            int inputNumber = inputChar - encodeOffsets[x];
            if(inputNumber<48){
                inputNumber+=10;
            }
            inStrArray[x] = (char)inputNumber;
        }
        outputStr = new String(inStrArray);
        return outputStr;
    }
    /**
     * Generates the QR object (with data inside)
     * First - Calculate the seconds elapsed since remainTime
     * If it's over 5 days, throw a TimeoutException
     * Else, generate the QR
     *
     * @param opts all settable options of the library (see VinasunEMVQR_Options class)
     * @return QRPayload object contains the EMV QR data
     * @throws TimeoutException if more than 5 days have passed
     * @throws ArgumentException if the configured QR type does not fit the merchant accounts
     *
     */
    public static QRPayload generateQR(long taxiID, long issuedTime, long createdAt, int qrChannel, long remainTime, String taxiNumber, int refNumber, int refFare, boolean needUpdateWellaren, String WellarenTransID, VinasunEMVQR_Options opts) throws TimeoutException, CipherDataException, ArgumentException {

            QRPayload qr = new QRPayload(false);

            // Seconds from remainTime, taken as epoch seconds, until now; more than 432000
            // seconds, which is five days, is rejected.
            int secondDiff = (int) (((new Date()).getTime() - remainTime * 1000L) / 1000L);
            if (secondDiff > (3600 * 24 * 5)) {
                throw new TimeoutException("Cuốc xe quá thời gian thanh toán QR");
            }

            // The bill date is createdAt moved forward by secondDiff seconds.
            Date creatingDate = new Date(1000L * createdAt + secondDiff * 1000);

            // With a non-positive fare no accounts or amount are set, so the list from the
            // constructor stays empty and the tag-38 lookup below finds nothing. The options' own
            // list object is assigned here, so later adds to this payload's list also change that
            // list.
            if (refFare > 0) {
                qr.MerchantAccountInformations = getMerchantAccounts(opts);
                qr.TransactionAmount = refFare * 1d;
            }

            int lookupAccountIndex;
            // Looks for a merchant account with tag ID 38. If the loop runs to the end, the index
            // equals the size and no such account exists.
            for(lookupAccountIndex = 0;lookupAccountIndex<qr.MerchantAccountInformations.size();++lookupAccountIndex){
                if(qr.MerchantAccountInformations.get(lookupAccountIndex).MerchantAccountTag.ID == 38){
                    break;
                }
            }
            boolean isLookupTable = lookupAccountIndex < qr.MerchantAccountInformations.size();

            // A tag-38 account is allowed only when QR_Type is not 1.
            if(isLookupTable && opts.QR_Type==1){
                throw new ArgumentException("Sai cấu hình loại QR hiển thị!");
            }


            qr.MerchantAdditionalData = buildAdditionalData(taxiNumber, refNumber, creatingDate, issuedTime, opts, createdAt, qrChannel);

        return qr;
    }
}
