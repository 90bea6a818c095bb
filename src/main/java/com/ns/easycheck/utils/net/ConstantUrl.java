package com.ns.easycheck.utils.net;

/**
 * The company server's addresses. The server is a setting: the system property
 * "easycheck.server" (for example http://127.0.0.1:8080/), else port 8080 of this machine.
 */
public class ConstantUrl {

    private static final String SERVER = System.getProperty("easycheck.server", "http://127.0.0.1:8080/");

    public static String LoginByAccount = SERVER + "LoginByAccount";
    public static String Register = SERVER + "Register";
    public static String GetCompanyList = SERVER + "GetCompanyList";
    /** The gateway: form fields Company, Type, Method and Paramters (a JSON string). */
    public static String CommonCompanyPost = SERVER + "CommonCompanyPost";
    public static String upload = SERVER + "upload";
    public static String uploadfiletocompany = SERVER + "uploadfiletocompany";
    public static String GetBusinessAttachmentFromCompany = SERVER + "GetBusinessAttachmentFromCompany";
    public static String GetChargeYear = SERVER + "GetChargeYear";
    public static String GetChargeYearList = SERVER + "GetChargeYearList";
    public static String JC_GetDBLayer = SERVER + "JC_GetDBLayer";
    /** The newest version of the app and the link to its package (UpdateBean). */
    public static String GetAppVersion = SERVER + "GetAppVersion";
}
