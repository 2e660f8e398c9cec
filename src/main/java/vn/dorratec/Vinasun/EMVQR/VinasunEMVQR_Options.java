/*
 * A plain mutable holder of generator options. The constructor creates an empty
 * MerchantAdditionalData, and since that constructor can throw ArgumentException, so can this one.
 */
package vn.dorratec.Vinasun.EMVQR;

import java.util.ArrayList;

/**
 * Settable options of the generator: the QR type to show, the fixed labels of the additional data
 * template (tag 62) and the merchant accounts written into a QR with a fare.
 */
public class VinasunEMVQR_Options {
    /**
     * 1 or 2. Type 2 swaps the bill number and purpose fields; type 1 may not carry account 38.
     */
    public int QR_Type = 1;
    /**
     * Only StoreLabel, ReferenceLabel, TerminalLabel and AdditionalConsumerDataRequest are read.
     */
    public MerchantAdditionalData configMerchantAdditionalData;
    /**
     * Starts empty. Accounts added here are the ones written into a QR with a fare.
     */
    public ArrayList<MerchantAccountInformation> VinasunMerchantAccounts = new ArrayList<MerchantAccountInformation>();

    public VinasunEMVQR_Options() throws ArgumentException {
        configMerchantAdditionalData = new MerchantAdditionalData();
    }
}
