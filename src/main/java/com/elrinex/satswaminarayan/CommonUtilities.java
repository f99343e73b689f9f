package com.elrinex.satswaminarayan;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {


    /**
     * Intent used to display a message in the screen.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "com.elrinex.satswaminarayan.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";
 /**
     * Tag used on log messages.
     */
    static final String TAG = "AndroidHive GCM";

    /**
     * URL of the server registration endpoint.
     */
    static final String SERVER_URL = "http://appserver.example/sat/register.php";

    /**
     * Google API project id registered to use GCM.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
}
