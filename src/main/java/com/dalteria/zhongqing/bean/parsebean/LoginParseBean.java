/*
 * Carries a login reply whose data object holds a token string and two nested records: a
 * StudentBean with id, name, image, mobile and organization, and a SysUserBean with an account id,
 * username, a mobile-binding int and three social account names (qq, wechat, weibo) each paired
 * with an openid field. Both nested classes are plain holders read by field name, so their
 * snake_case fields must keep the reply's key names.
 */
package com.dalteria.zhongqing.bean.parsebean;

import com.dalteria.zhongqing.bean.BaseBean;

public class LoginParseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Nothing here checks that it is present; it is null when the key is missing.
         */
        private String token;
        private StudentBean student;
        private SysUserBean sysUser;

        public String getToken() {
            return token;
        }

        public StudentBean getStudent() {
            return student;
        }

        public SysUserBean getSysUser() {
            return sysUser;
        }

        public static class StudentBean {
            /**
             * Separate from SysUserBean.id; the two ids are read from different objects and
             * nothing here requires them to match.
             */
            private int id;
            private String name;
            private String little_img;
            private String mobile;
            private String organization;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLittle_img() {
                return little_img;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOrganization() {
                return organization;
            }
        }

        public static class SysUserBean {
            private int id;
            private String username;
            /**
             * An int flag, not a boolean; its values come from the reply and are not checked here.
             */
            private int if_bind_mobile;
            private String qq;
            private String qq_openid;
            private String wechat;
            private String wechat_openid;
            private String weibo;
            private String weibo_openid;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public int getIf_bind_mobile() {
                return if_bind_mobile;
            }

            public String getQq() {
                return qq;
            }

            public String getQq_openid() {
                return qq_openid;
            }

            public String getWechat() {
                return wechat;
            }

            public String getWechat_openid() {
                return wechat_openid;
            }

            public String getWeibo() {
                return weibo;
            }

            public String getWeibo_openid() {
                return weibo_openid;
            }
        }
    }
}
