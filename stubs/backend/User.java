/* Part of the backend server stand-in (see BackendServer): one account and its profile. */
package backend;

public final class User {
    public String uid;
    public String account;
    public String password;
    public String mobile;
    /** Parent's name. */
    public String uName = "";
    public String kidName = "";
    public String nickName = "";
    public String gender = "";
    /** yyyy-MM-dd HH:mm:ss */
    public String birthday = "";
    public String relation = "";
    public String address = "";
    /** Avatar path under url_server, "" for none; fileName is its file name. */
    public String url = "";
    public String fileName = "";
    public int points;
    public String inviter = "";
    public String qqKey = "";
    public String wxKey = "";
    public String umengToken = "";
}
