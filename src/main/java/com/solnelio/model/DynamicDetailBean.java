/*
 * Holds the comment list of one dynamic's detail view as leaveword_list, each entry with id, text,
 * time, an is_self flag, the author in user_info and the replied-to user in replay_user_info.
 * There is no code or message field here. The nested types have the same fields as those in
 * DynamicCommentsList but are distinct classes, so converting between the two means copying field
 * by field.
 */
package com.solnelio.model;

import java.util.List;

public class DynamicDetailBean {
    private List<LeavewordListBean> leaveword_list;

    public List<LeavewordListBean> getLeaveword_list() {
        return leaveword_list;
    }

    public void setLeaveword_list(List<LeavewordListBean> leaveword_list) {
        this.leaveword_list = leaveword_list;
    }

    /**
     * replay_user_info is "" for a plain comment and an object (with nickname) for a reply.
     */
    public static class LeavewordListBean {
        private String id;
        private String mes_content;
        private String time;
        private int is_self;
        /**
         * Null until set, so a caller reading user_info.getNickname() must check it first.
         */
        private UserInfoBean user_info;
        /**
         * Typed Object because the value is either text or an object, so check it with instanceof
         * before any cast, since the wrong cast throws ClassCastException.
         */
        private Object replay_user_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMes_content() {
            return mes_content;
        }

        public void setMes_content(String mes_content) {
            this.mes_content = mes_content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIs_self() {
            return is_self;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public Object getReplay_user_info() {
            return replay_user_info;
        }

        public void setReplay_user_info(Object replay_user_info) {
            this.replay_user_info = replay_user_info;
        }

        public static class UserInfoBean {
            private String uid;
            private String nickname;
            private String headerimg;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeaderimg() {
                return headerimg;
            }

            public void setHeaderimg(String headerimg) {
                this.headerimg = headerimg;
            }
        }
    }
}
