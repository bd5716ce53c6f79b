/*
 * Carries one page of the dynamics feed as code, message and a data object with three parts: the
 * posts in mes, the sns banner settings and the page counters. Each post bundles its likers,
 * previewed comments and villa card in the same entry. All values are stored and returned as given
 * with no parsing, so numeric strings such as share_num and pageTotal need parsing where they are
 * used.
 */
package com.solnelio.model;

import java.util.List;

/**
 * The dynamics (posts) list reply: the posts of one page, the banner (sns) and the paging.
 */
public class DynamicsListBean {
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
        /**
         * The posts of this page in the order given; null until set, so check before looping.
         */
        private List<MesEntity> mes;
        /**
         * One banner object per reply rather than per post.
         */
        private SnsEntity sns;
        /**
         * A separate value from the int page field inside each MesEntity.
         */
        private PageEntity page;

        public List<MesEntity> getMes() {
            return mes;
        }

        public void setMes(List<MesEntity> mes) {
            this.mes = mes;
        }

        public SnsEntity getSns() {
            return sns;
        }

        public void setSns(SnsEntity sns) {
            this.sns = sns;
        }

        public PageEntity getPage() {
            return page;
        }

        public void setPage(PageEntity page) {
            this.page = page;
        }

        /**
         * One dynamic (post). nickname_list holds the likers' names joined by "，", in the order of
         * id_list and head_list.
         * video_info is "" or an object holding the video url.
         */
        public static class MesEntity {
            private String id;
            private String uid;
            private String nickname;
            private String headerimg;
            private String time;
            private String type;
            /**
             * is_self is an int while is_like is a String, so the checks differ: compare is_self
             * as an int and is_like with equals(), because == on Strings compares references.
             */
            private int is_self;
            private String is_like;
            /**
             * A boxed Integer, so it reads null rather than 0 when unset, and unboxing it, for
             * example like_num + 1, throws NullPointerException while it is null. With a value of
             * 4, adding one stores 5.
             */
            private Integer like_num;
            /**
             * A String, unlike like_num, so an updated count needs Integer.parseInt, which throws
             * on null or non-numeric text.
             */
            private String share_num;
            /**
             * A primitive int, so an unset comment count reads 0 rather than null.
             */
            private int leaveword_num;
            private String villa_id;
            private String product_type;
            /**
             * An int page on each post, separate from PageEntity.page, which is a String.
             */
            private int page;
            /**
             * The post's image strings; may be null or empty, so index only after a size check.
             */
            private List<String> img;
            private List<String> head_list;
            private List<String> id_list;
            /**
             * To pair a name with its avatar, split this with split("，") and use the same index
             * into head_list. For "A，B", the name at index 1, B, goes with head_list.get(1), and
             * lists of unequal length make such index access throw IndexOutOfBoundsException.
             */
            private String nickname_list;
            /**
             * Nothing in the class ties this list's size to leaveword_num.
             */
            private List<LeavewordListEntity> leaveword_list;
            /**
             * Object because it is either text or an object, so check null first and then use
             * instanceof before a cast.
             */
            private Object video_info;
            /**
             * Villa card with its own share data; null when not set, so it needs a null check.
             */
            private VillaInfoEntity villa_info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIs_self() {
                return is_self;
            }

            public void setIs_self(int is_self) {
                this.is_self = is_self;
            }

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public Integer getLike_num() {
                return like_num;
            }

            public void setLike_num(Integer like_num) {
                this.like_num = like_num;
            }

            public String getShare_num() {
                return share_num;
            }

            public void setShare_num(String share_num) {
                this.share_num = share_num;
            }

            public int getLeaveword_num() {
                return leaveword_num;
            }

            public void setLeaveword_num(int leaveword_num) {
                this.leaveword_num = leaveword_num;
            }

            public String getVilla_id() {
                return villa_id;
            }

            public void setVilla_id(String villa_id) {
                this.villa_id = villa_id;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public List<String> getHead_list() {
                return head_list;
            }

            public void setHead_list(List<String> head_list) {
                this.head_list = head_list;
            }

            public List<String> getId_list() {
                return id_list;
            }

            public void setId_list(List<String> id_list) {
                this.id_list = id_list;
            }

            public String getNickname_list() {
                return nickname_list;
            }

            public void setNickname_list(String nickname_list) {
                this.nickname_list = nickname_list;
            }

            public List<LeavewordListEntity> getLeaveword_list() {
                return leaveword_list;
            }

            public void setLeaveword_list(List<LeavewordListEntity> leaveword_list) {
                this.leaveword_list = leaveword_list;
            }

            public Object getVideo_info() {
                return video_info;
            }

            public void setVideo_info(Object video_info) {
                this.video_info = video_info;
            }

            public VillaInfoEntity getVilla_info() {
                return villa_info;
            }

            public void setVilla_info(VillaInfoEntity villa_info) {
                this.villa_info = villa_info;
            }

            /**
             * A lighter comment type than DynamicCommentsList's, holding only text, author and
             * replied-to user.
             */
            public static class LeavewordListEntity {
                private String mes_content;
                private UserInfoEntity user_info;
                /**
                 * Checked by runtime type as video_info is, because a plain cast throws
                 * ClassCastException when the value is text.
                 */
                private Object replay_user_info;

                public String getMes_content() {
                    return mes_content;
                }

                public void setMes_content(String mes_content) {
                    this.mes_content = mes_content;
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
                 * Holds only uid and nickname, without the headerimg that the post's own author
                 * fields carry.
                 */
                public static class UserInfoEntity {
                    private String uid;
                    private String nickname;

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
                }
            }

            /**
             * Each level is null until set, so reading
             * getVilla_info().getShare_info().getShare_url() needs two null checks first.
             */
            public static class VillaInfoEntity {
                private String img;
                private String villa_name;
                private ShareInfoEntity share_info;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getVilla_name() {
                    return villa_name;
                }

                public void setVilla_name(String villa_name) {
                    this.villa_name = villa_name;
                }

                public ShareInfoEntity getShare_info() {
                    return share_info;
                }

                public void setShare_info(ShareInfoEntity share_info) {
                    this.share_info = share_info;
                }

                /**
                 * Four strings, each set on its own with no dependence on another, so any one may
                 * be null.
                 */
                public static class ShareInfoEntity {
                    private String title;
                    private String desc;
                    private String share_img;
                    private String share_url;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public String getShare_img() {
                        return share_img;
                    }

                    public void setShare_img(String share_img) {
                        this.share_img = share_img;
                    }

                    public String getShare_url() {
                        return share_url;
                    }

                    public void setShare_url(String share_url) {
                        this.share_url = share_url;
                    }
                }
            }
        }

        /**
         * is_show is a String flag, so compare it with equals() rather than ==, while img and
         * share_order are held as given.
         */
        public static class SnsEntity {
            private String is_show;
            private String img;
            private String share_order;

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getShare_order() {
                return share_order;
            }

            public void setShare_order(String share_order) {
                this.share_order = share_order;
            }
        }

        /**
         * Comparing these needs parsing first. For page "2" and pageTotal "3", Integer.parseInt
         * gives 2 < 3, whereas String compareTo would order "10" before "9".
         */
        public static class PageEntity {
            private String page;
            private String pageTotal;

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getPageTotal() {
                return pageTotal;
            }

            public void setPageTotal(String pageTotal) {
                this.pageTotal = pageTotal;
            }
        }
    }
}
