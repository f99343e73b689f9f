package util;

/**
 * Every endpoint repeats the same host and path prefix, so moving the server means editing each
 * string. The fields are not final, so code elsewhere can reassign them at run time and later
 * reads see the new value.
 */
public class ConstValue {

    //DailyDarshan request sent to the server 
    public static String DAILYDARSHAN ="http://app-server.example/Service/adodb5/json/dailydarshan.php";
    public static String DAILYDARSHAN1 ="http://app-server.example/Service/adodb5/json/dailydarshan_1.php";
    /**
     * This is a folder, not a script, and it ends without a slash, so any file name joined to it
     * needs its own separator.
     */
    public static String DAILYDARSHAN1_URL ="http://app-server.example/Upload/DDUpload/Mini";

    // Activity request sent to the server
    public static String MST_ACTIVITY ="http://app-server.example/Service/adodb5/json/mstActivity.php";
    public static String SUB_ACTIVITY ="http://app-server.example/Service/adodb5/json/subActivity.php";
    public static String SUB_ACTIVITY1 ="http://app-server.example/Service/adodb5/json/subActivity1.php";

    // Photo request sent to the server
    public static String MST_PHOTO ="http://app-server.example/Service/adodb5/json/mstPhoto.php";
    public static String SUB_PHOTO ="http://app-server.example/Service/adodb5/json/subPhoto.php";
    public static String SUB_PHOTO1 ="http://app-server.example/Service/adodb5/json/subPhoto1.php";

    // Video request sent to the server
    public static String MST_VIDEO ="http://app-server.example/Service/adodb5/json/mstVideo.php";
    public static String SUB_VIDEO ="http://app-server.example/Service/adodb5/json/subVideo.php";
    public static String SUB_VIDEO1 ="http://app-server.example/Service/adodb5/json/subVideo1.php";

    // Mp3 request sent to the server
    public static String MST_MP3 ="http://app-server.example/Service/adodb5/json/mstMp3.php";
    public static String SUB_MP3 ="http://app-server.example/Service/adodb5/json/subMp3.php";
    public static String SUB_MP31 ="http://app-server.example/Service/adodb5/json/subMp31.php";

    // Mobile request sent to the server
    public static String MST_MOBILE ="http://app-server.example/Service/adodb5/json/mstMobile.php";
    public static String SUB_MOBILE1 ="http://app-server.example/Service/adodb5/json/subMobile1.php";
}
