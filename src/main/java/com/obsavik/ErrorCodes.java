package com.obsavik;

/**
 * Common global error code
 */
public final class ErrorCodes {
    // Genreal or unspecified error.
    public static final int GENERAL = 300;

    // No network.
    public static final int NO_INTERNET = 301;

    // Userful in two cases
    // 1. user is not logged in, server does not recog this user
    // 2. local file corrupted
    public static final int NO_USER = 303;

    // Fetch file failed, maybe caused by bad Android side implementation,
    // I/O error or url is not accessible,
    public static final int FETCH_FILE_FAIL = 304;

    // User exists, but error channel information missing
    public static final int GET_USER_FAIL = 305;

    // General error channel that does not carry out
    // any useful information.
    // User can not log into the game, user does not exits
    public static final int GET_USER_FAIL_BUG = 306;

    // Indicate text input is cancelled by the user and
    // no text is returned
    public static final int TEXTINPUT_CANCELLED = 307;

    /**
     * Codes 300 to 322 form the general block. Keep each value unique: callers compare plain ints,
     * and the codes reach native callbacks unchanged. This block is separate from JSON_PARSE_ERROR
     * (1000).
     */
    public static final int PARSE_GENERAL = 308;

    public static final int CALLBACK_TIME_INTERVAL_NOT_READY = 309;

    // Invalid parameters
    public static final int INVALID_PARAMETERS = 310;

    // Unable to set Personal Nickname associated with a Social Account
    public static final int SET_PERSONAL_ACCOUNT_FAILED = 311;

    /**
     * 312 is separate from FETCH_FILE_FAIL (304), so a check against one never matches the other.
     */
    public static final int DOWNLOAD_FILE_FAILED = 312;

    // Error pending flag invariant
    public static final int EVENT_PENDING_FLAG_INVARIANT_BROKEN = 313;

    // Result string buffer is too big
    public static final int RESULT_BUFFER_TOO_BIG = 314;

    // GameCenter is not available
    public static final int GAMECENTER_NOT_AVAILABLE = 315;

    // Cloud access is disabled by user
    public static final int GAMECENTER_DISABLED_BY_PLAYER = 316;

    // Unable to authenticate with cloud data provider
    public static final int GAMECENTER_AUTH_FAILED = 317;

    // Failed to save the bind account flag
    public static final int FAILED_TO_SAVE_BIND_ACCOUNT_FLAG = 318;

    // Failed to convert plain C++ data to json object
    public static final int FAILED_TO_GENERATE_JSON = 319;

    // Image is not valid
    public static final int IMAGE_INVALID = 320;

    // Failed to resize image
    public static final int IMAGE_RESIZE_FAIL = 321;

    /**
     * 322 is the highest general code. A new one would take 323, still below
     * FACEBOOK_USER_NOT_LOGGED_IN at 399.
     */
    public static final int HASH_CHECK_FAIL = 322;

    // Common system error.
    public static final int SYSTEM = 201;

    // Failed to allocate memory
    public static final int SYSTEM_MEMORY_NEW_FAILED = 202;

    // Json parse error.
    public static final int JSON_PARSE_ERROR = 1000;

    // Success = 200
    public static final int OK = 200;

    // Facebook API not called because of no valid account
    public static final int FACEBOOK_USER_NOT_LOGGED_IN = 399;

    // Facebook api call generally failed
    public static final int FACEBOOK_API_CALL_FAILED = 400;

    // Facebook login failed
    public static final int FACEBOOK_LOGIN_FAILED = 401;

    // Fail to get user self info from FB graph
    public static final int FACEBOOK_GET_SELF_INFO_FAILED = 402;

    // Fail to get friend info from FB graph
    public static final int FACEBOOK_GET_FRIEND_INFO_FAILED = 403;

    // Failed to login with weibo
    public static final int WEIBO_LOGIN_FAILED = 404;

    // User cancelled facebook login process
    public static final int SNS_LOGIN_CANCELLED = 405;

    // Error code for firebase errors range 3000 - 3999
    //
    // Firebase anonymous sign innot succeeded
    public static final int FIREBASE_USER_SIGN_IN_ANONYMOUSLY_FAILED = 3001;

    // Firebase user already sign in
    public static final int FIREBASE_USER_ALREADY_SIGN_IN = 3002;

    // Failed to increase user count in fire database
    public static final int FIREBASE_USER_COUNT_INCREASE_FAILED = 3003;

    // Failed to create nick name for the user
    public static final int FIREBASE_USER_CREATE_NICK_FAILED = 3004;

    // Failed to create user account record
    public static final int FIREBASE_USER_CREATE_RECORD_FAILED = 3005;

    // Failed to upload save data
    public static final int FIREBASE_SAVE_DATA_UPLOAD_FAILED = 3006;

    // Failed to download save data
    public static final int FIREBASE_SAVE_DATA_DOWNLOAD_FAILED = 3007;

    // Failed to sign out
    public static final int FIREBASE_USER_SIGN_OUT_FAILED = 3008;

    // Failed to refresh token
    public static final int FIREBASE_USER_REFRESH_TOKEN_FAILED = 3009;

    // User Account is deleted
    public static final int FIREBASE_USER_ACCOUNT_DELETED = 3010;

    // user account record update failed
    public static final int FIREBASE_USER_UPDATE_RECORD_FAILED = 3011;

    // Failed to link the firebase user with facebook
    public static final int FIREBASE_USER_LINK_WITH_FACEBOOK_FAILED = 3020;

    // Facebook account has already been linked with current firbase account
    public static final int FIREBASE_USER_ALREADY_LINKED_WITH_FACEBOOK = 3021;

    // Facebook account already associated with other firebase account
    public static final int FACEBOOK_CREDENTIAL_ALREADY_ASSOCIATED_WITH_OTHER_FIREBASE_USER = 3022;

    // Facebook account failed to sign in firebase authencation
    public static final int FIREBASE_USER_SIGNIN_WITH_FACEBOOK_FAILED = 3023;

    // Firebase query returned no result
    public static final int FIREBASE_QUERY_EMPTY = 3101;

    /**
     * This pairs with FIREBASE_QUERY_EMPTY (3101) in the 3100 group. The firebase groups step by
     * hundreds within 3000 to 3999: user 3000, query 3100, room 3200, arena 3300, leaderboard
     * 3400, remote config 3500, refund 3600.
     */
    public static final int FIREBASE_QUERY_ERROR = 3102;

    // failed to create public room slot
    public static final int FIREBASE_ROOM_PUBLIC_SLOT_CREATE_FAILED = 3201;

    // Failed to match public room slot
    public static final int FIREBASE_ROOM_PUBLIC_SLOT_MATCH_FAILED = 3202;

    // Failed to create private room slot
    public static final int FIREBASE_ROOM_PRIVATE_SLOT_CREATE_FAILED = 3203;

    // Failed to match private game slot
    public static final int FIREBASE_ROOM_PRIVATE_SLOT_MATCH_FAILED = 3204;

    // Failed to create slot in the arena room
    public static final int FIREBASE_ARENA_SLOT_CREATE_FAILED = 3301;

    // Failed to remove slot in arena room
    public static final int FIREBASE_ARENA_SLOT_REMOVE_FAILED = 3302;

    // Failed to set user ready
    public static final int FIREBASE_ARENA_SLOT_MEMBER_READY_FAILED = 3303;

    // Failed to set hp / mp / damage
    public static final int FIREBASE_ARENA_SLOT_UPDATE_FAILED = 3304;

    // Failed to poke leaderboard
    public static final int FIREBASE_LEADERBOARD_POKE_FAILED = 3401;

    // Failed to delete board
    public static final int FIREBASE_LEADERBOARD_DELETE_FAILED = 3402;

    // Firebase remote config fetch failed
    public static final int FIREBASE_REMOTE_CONFIG_FETCH_FAILED = 3501;

    // Firebase refund failed to perform operation
    public static final int FIREBASE_REFUND_CLAIM_FAILED = 3601;

    // IAP errors
    //
    // Failed to query products from the server
    public static final int IAP_FAILED_TO_QUERY_PRODUCTS = 2000;

    // Failed to obtain receipt from the local server
    public static final int IAP_FAILED_TO_REFRESH_RECEIPT = 2001;

    // Failed to verify local receipt
    public static final int IAP_FAILED_LOCAL_VERIFICATION = 2002;

    // Purchase is cancelled by user
    public static final int IAP_USER_CANCELLED_PURCHASE = 2003;

    // Purchase failed not cancelled by user
    public static final int IAP_FAILED_TO_PURCHASE = 2004;

    // Failed to restore purchase
    public static final int IAP_FAILED_TO_RESTORE = 2005;

    // Can not start purchase or restore because another operation is in progress
    public static final int IAP_OPERATION_IN_PROGRESS = 2006;

    // Failed to save purchase payload to disk
    public static final int IAP_FAILED_TO_SAVE_PAYLOAD = 2007;

    // failed to verify receipt with the Apple platform
    public static final int IAP_APPLE_RECEIPT_SERVER_HTTP_RESPONSE_ERROR = 2008;

    // Failed to place order with the server
    public static final int IAP_FAILED_TO_PLACE_ORDER = 2009;

    // Apple receipt server returns unknown error
    public static final int IAP_RECEIPT_SERVER_UNKNOWN_ERROR = 2010;

    // Invalid sku
    public static final int IAP_INVALID_PRODUCT_SKU = 2011;

    /**
     * IAP codes run from 2000 to 2014 with no gaps. The verifier block starts at 2100, which
     * leaves 2015 to 2099 free for new IAP codes.
     */
    public static final int IAP_CANNOT_MAKE_PAYMENT = 2012;

    public static final int IAP_DUPLICATE_ORDER = 2013;

    /**
     * The Apple receipt codes below have five digits (21000 to 21008), so they never collide with
     * this four-digit block.
     */
    public static final int IAP_PREV_QUERY_STILL_RUNNING = 2014;

    // Launch Store Error Code from Apple

    // The receipt-data property was malformed or missing.
    public static final int IAP_APPLE_RECEIPT_DATA_MALFORMED_OR_MISSING = 21002;

    // The JSON could not be read.
    public static final int IAP_APPLE_RECEIPT_JSON_INVALID = 21000;

    // The receipt was valid but sent to production server
    public static final int IAP_APPLE_TEST_RECEIPT_WRONGLY_SENT_TO_LIVE = 21007;

    // The receipt was valid but sent to sandbox server
    public static final int IAP_APPLE_LIVE_RECEIPT_WRONGLY_SENT_TO_TEST = 21008;

    // The receipt server is not available.
    public static final int IAP_APPLE_RECEIPT_SERVER_NOT_AVAILABLE = 21005;

    // Error code for verifier
    //
    // The server in offline
    public static final int IAP_VERIFIER_SERVER_OFFLINE = 2100;

    // The explict server response is to try again
    public static final int IAP_VERIFIER_POKE_TRY_AGAIN = 2101;

    // Google told us to poke cheater
    public static final int IAP_VERIFIER_POKE_CHEATER = 2102;

    /**
     * 31337 lies outside every IAP range here (2000-2014, 2100-2102 and 21000-21008), so a range
     * test on those blocks will not match it.
     */
    public static final int IAP_FAILED_SERVER_VERIFICATION = 31337;
}
