/*
 * Holds the built-in super user's login name, display name, password, user id and org id and name
 * as static defaults. Each getter prefers a non-null value from Config and otherwise falls back to
 * its field. The setters only change the fallback, so a configured value always hides them.
 */
package com.dradavo.core;

/**
 * 系统超级用户
 */
public class SuperAdmin {

        private static String loginname = "admin";
        private static String username = "管理员";
        /**
         * There is no default password: getPassword returns null unless Config supplies one or
         * setPassword was called.
         */
        private static String password = null;
        /**
         * The user and org ids default to -1, and the config keys super.userid and super.orgid
         * replace them when set.
         */
        private static String userid = "-1";
        private static String orgid = "-1";
        private static String orgname = "";

        public static String getLoginname() {
                return Config.getSupername() != null ? Config.getSupername() : loginname;
        }

        public static void setLoginname(String loginname) {
                SuperAdmin.loginname = loginname;
        }

        public static String getUsername() {

                // This reads the same Config.getSupername() value as getLoginname, so a configured
                // super name becomes both the login name and the display name.
                return Config.getSupername() != null ? Config.getSupername() : username;
        }

        public static void setUsername(String username) {
                SuperAdmin.username = username;
        }

        public static String getPassword() {
                return Config.getSuperpassword() != null ? Config.getSuperpassword() : password;
        }

        public static void setPassword(String password) {
                SuperAdmin.password = password;
        }

        public static String getUserid() {
                return Config.getValue("super.userid") != null ? Config.getValue("super.userid") : userid;
        }

        public static void setUserid(String userid) {
                SuperAdmin.userid = userid;
        }

        public static String getOrgid() {
                return Config.getValue("super.orgid") != null ? Config.getValue("super.orgid") : orgid;
        }

        public static void setOrgid(String orgid) {
                SuperAdmin.orgid = orgid;
        }

        public static String getOrgname() {
                return Config.getValue("super.orgname") != null ? Config.getValue("super.orgname") : orgname;
        }

        public static void setOrgname(String orgname) {
                SuperAdmin.orgname = orgname;
        }
}
