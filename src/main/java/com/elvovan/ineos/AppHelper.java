/*
 * Holds shared constants as interface fields, which are implicitly public, static and final: two
 * prefixes, alert key strings, numeric codes, a time window, three environment-named identifiers
 * and three user-role names, with no methods or state.
 */
package com.elvovan.ineos;

public interface AppHelper {
    String BT_PREFIX = "+bt";
    String TL_PREFIX = "+tl";

    String EMAIL_RAILCAR_ID_NOT_FOUND ="RAILCAR_ID_NOT_FOUND_IN_SAP_FEED";
    String EMAIL_WRONG_LOCK_PRESSED = "LOCK_MATERIAL_CODE_MISMATCH";
    String EMAIL_MATERIAL_CODE_MISMATCH = "MATERIAL_CODE_MISMATCH";
    String EMAIL_BOL_WRONG_QR_FORMAT = "INVALID_QRCODE_FOR_BOL";
    String EMAIL_BOL_WRONG_QR_FORMAT_CREATE_SHIPMENT = "INVALID_QRCODE_FOR_BOL_BT";
    /**
     * Two int constants are declared on one line and share the field modifiers.
     */
    int IMMEDIATE_CODE = 1168,FLEXIBLE_CODE=1167;
    int ALERT_TIME_WINDOW = 2;
    String PROD_ID = "alerts-prod@notify.example";
    String STAGING_ID = "alerts-staging@notify.example";
    String TEST_ID = "alerts-test@notify.example";
    String ADMIN_USER = "admin_user";
    String BT_USER = "bulk_load_user";
    String TL_USER = "transload_user";
}
