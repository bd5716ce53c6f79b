/*
 * Carries a page of comments on a dynamic as code, message and a data object holding the list.
 * Each comment has an id, text, time, an is_self flag, the author in user_info and
 * replay_user_info. The nested classes have the same fields as DynamicDetailBean.LeavewordListBean
 * but are separate types, so a value of one cannot be assigned to the other.
 */
package com.solnelio.model;

import java.util.List;

public class DynamicCommentsList {
    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * replay_user_info is "" for a plain comment and an object (with nickname) for a reply.
         */
        public static class ListEntity {
            private String id;
            private String mes_content;
            private String time;
            /**
             * An int flag that reads 0 when never set; its values carry no meaning inside this
             * class.
             */
            private int is_self;
            private UserInfoEntity user_info;
            /**
             * Declared Object because the value is either text or an object. Check null first,
             * since an unset value is null, then test its runtime type before any cast, because a
             * cast to the wrong type throws ClassCastException.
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

            public UserInfoEntity getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoEntity user_info) {
                this.user_info = user_info;
            }

            public Object getReplay_user_info() {
                return replay_user_info;
            }

            public void setReplay_user_info(Object replay_user_info) {
                this.replay_user_info = replay_user_info;
            }

            /**
             * The comment's author, with uid, nickname and headerimg as separate strings, each
             * null until set.
             */
            public static class UserInfoEntity {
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
}
