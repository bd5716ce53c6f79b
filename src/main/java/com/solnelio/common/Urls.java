/*
 * Collects the app's server endpoint addresses as string constants, most built by appending a
 * relative path to BASE_URL and a smaller group by appending to TEMP_INFORMAL_BASE_URLS. The class
 * keeps no state and declares no methods: callers read a public field by name and pass the string
 * to their own request code. Every concatenation here is a compile-time constant expression, so
 * the compiler copies the finished strings into each calling class, and those classes must be
 * recompiled after any value here changes. A few constants are complete literals that go through
 * neither base.
 */
package com.solnelio.common;

/**
 * Fields are read statically by qualified name, for example Urls.LOGIN, since nothing here belongs
 * to an instance.
 */
public class Urls {
	/**
	 * The base ends with a slash, so each path appended to it must start without one. For example,
	 * "api/cruise/brand" gives the base followed directly by api/cruise/brand with a single
	 * separator, while "/api/cruise/brand" would give a double slash.
	 */
	private static final String BASE_URL = "https://api.travelhost.example/"; //正式

	// url
	public static final String CRUISE_BRAND_LIST = BASE_URL + "api/cruise/brand";
	/**
	 * Cruise constants use multi-segment api/ paths; whatever follows BASE_URL is used exactly as
	 * written, with nothing inserted between.
	 */
	public static final String CRUISE_AREA_NEW = BASE_URL + "api/cruise/destination";

	public static final String ACTIVITY_HELPME_ISJOIN = BASE_URL + "is_earn_bonus";
	public static final String AD_ACTIVITY = BASE_URL + "get_popup";
	/**
	 * MERGE_ORDER_PAY and DIVIDE_ORDER share the api/order/ prefix used again by
	 * DETAIL_ORDER_CHANGEINFO and DETAIL_ORDER_REFUNDINFO, so a change to that prefix touches all
	 * four strings.
	 */
	public static final String MERGE_ORDER_PAY = BASE_URL + "api/order/CreateMergePay";
	public static final String DIVIDE_ORDER = BASE_URL + "api/order/OrderSplit";
	public static final String DIVIDE_ORDER_LIST = BASE_URL + "sub_order_list";
	public static final String GET_PULLORDER_INFO = BASE_URL + "web/newpay/splitOrderPay";
	/**
	 * Lower-case and mixed-case names such as user_integral_usable are constants like the rest and
	 * must be referenced by exactly that spelling.
	 */
	public static final String user_integral_usable = BASE_URL + "user_integral_usable";
	public static final String GET_IMID = BASE_URL + "get_imid";
	public static final String destination_list = BASE_URL + "destination_list_nation";
	public static final String CITY_LIST = BASE_URL + "destination_list_city";
	public static final String ALL_CITY = BASE_URL + "all_city";
	public static final String AIRPORT_INFO = BASE_URL + "airport_info";
	public static final String AD_LOTTO_ACTIVITY = BASE_URL + "lucky_draw_index";
	public static final String GET_ORDERREVIEW = BASE_URL + "orderReview";

	private static final String TEMP_BASE_URL = "http://app.travelhost.example:8002/";

	/**
	 * The public prefixes in this block are not joined to any path inside this class. A caller
	 * that uses one appends its own path, following the same trailing-slash rule as BASE_URL.
	 */
	public static final String TEMP_INFORMAL_BASE_URL_test = "http://203.0.113.20/";
	public static final String TEMP_INFORMAL_BASE_URL_ljc = "http://192.168.0.51/";
	public static final String TEMP_INFORMAL_BASE_URL_ljw = "http://192.168.0.96/";
	/**
	 * Private and textually equal to BASE_URL, so every constant built on it, such as
	 * TEST_PAY_STATUS or HOTEL_SEARCH, yields the same address it would on BASE_URL. It must stay
	 * above the first constant that uses it, because a static initializer naming a later static
	 * field by simple name does not compile.
	 */
	private static final String TEMP_INFORMAL_BASE_URLS = "https://api.travelhost.example/";

	public static final String TEMP_INFORMAL_BASE_URL_180 = "http://203.0.113.10/";

	// url
	public static final String TEST_PAY_STATUS = TEMP_INFORMAL_BASE_URLS + "test_pay_status";
	public static final String TEMP_INFORMAL_BASE_URL_pengfei = "http://192.168.0.25/";
	/**
	 * The two device-token paths are distinct strings, setdevicetoken and update_device_token, so
	 * choosing the wrong constant reaches a different server path.
	 */
	public static final String UP_LOAD_DEVICE_TOKEN = BASE_URL + "setdevicetoken"; // 上传token
	public static final String UP_LOAD_LOGINED_DEVICE_TOKEN = BASE_URL + "update_device_token";// 上传已登录用户的token
	public static final String GET_START_URL = BASE_URL + "getstartinfo";
	public static final String GET_URL = BASE_URL + "getshareurl"; // 获取分享链接
	public static final String UPDATE_APP = BASE_URL + "android_version_info"; // 安卓版本信息
	public static final String POST_SHARE_INVITEFRIENDS = BASE_URL + "coupon_share_invite";
	// 列表评论实际接口
	public static final String COMMENT_MAIN_ADD = TEMP_INFORMAL_BASE_URLS + "comment_main_add";
	/**
	 * Because both bases hold the same text, this constant and COMMENT_MAIN_ADD above resolve to
	 * identical strings ending in comment_main_add.
	 */
	public static final String VIILA_COMMENTS_TEXT = BASE_URL + "comment_main_add";
	/**
	 * Written as a full literal rather than built on BASE_URL, so editing BASE_URL leaves this
	 * value unchanged and it has to be updated by hand.
	 */
	public static final String SNED_COMMENT_TEXT = "https://api.travelhost.example/feedback"; // 发送文字评论
	public static final String CHECK_COMMENT = BASE_URL + "readyfeedback";
	// 列表评论实际接口
	public static final String VIILA_COMMENTS_PICTURE = TEMP_INFORMAL_BASE_URLS + "review_img_add";
	/**
	 * REFRESH_TOKEN (refreshToken) and UPDATE_TOKEN (token) are separate paths. Neither is derived
	 * from the other.
	 */
	public static final String REFRESH_TOKEN = BASE_URL + "refreshToken";
	public static final String user_email = BASE_URL + "user_email";// 获取邮箱
	public static final String user_update = BASE_URL + "user_update";// 更新用户信息

	public static final String VILLA_DETAIL = BASE_URL + "villa_detail";
	public static final String VILLA_LIST = BASE_URL + "villa_list";
	public static final String VILLA_LIST_NEW = BASE_URL + "villa_list_new";
	public static final String VILLA_COLLECT = BASE_URL + "user_collect"; // 收藏
	public static final String COLLECT_LIST = BASE_URL + "new_list_collect"; // 收藏列表
	public static final String CHECK_IS_REPEAT = BASE_URL + "phone_is_repeat";// 检查手机是否已注册
	public static final String GROUP_AREA = BASE_URL + "api/hotel/smallGroupDest"; // 城市选择
	/**
	 * The room-type list and the rate-detail constant below differ only in the last path segment,
	 * getApiBedRoomTypeInfoByTime against getApiBedRoomRateInfoByTime, under the shared
	 * web/detail/ prefix.
	 */
	public static final String VILLA_NEW_ROOM_LIST = BASE_URL + "web/detail/getApiBedRoomTypeInfoByTime";
	// get 房间类型列表
	public static final String VILLA_NEW_ROOM_TYPE_DETAIL = BASE_URL + "web/detail/getApiBedRoomRateInfoByTime";
	// get 房间详情
	public static final String VILLA_NEW_ROOM_BOOKING_DATE = BASE_URL + "app/villa/getPartnerApiRateNoRoomDay";
	public static final String PANORAMA_LIST = BASE_URL + "panoramalist";// 装修全景
	public static final String MyScore = BASE_URL + "user_integral"; // 我的积分
	// 信息列表实际接口 推送消息的
	public static final String USER_NEWS_MAIN = TEMP_INFORMAL_BASE_URLS + "message_main";
	/**
	 * USER_NEWS_CENTER is built on BASE_URL, while USER_NEWS_MAIN above is built on
	 * TEMP_INFORMAL_BASE_URLS. With both bases equal, the two resolve under the same host.
	 */
	public static final String USER_NEWS_CENTER = BASE_URL + "message_center";
	public static final String USER_NEWS_SETTING = BASE_URL + "message_set"; // 消息推送设置
	public static final String USER_NEWS_SETTING_DEFAULT = BASE_URL + "message_set_start";// 消息推送设置首次默认开启
	public static final String INVITE_FRIENDS = BASE_URL + "user_invite"; // 邀请好友
	public static final String SET_PASSWORD = BASE_URL + "user_register";
	// 注册
	public static final String GET_AUTH_CODE = BASE_URL + "user_phone_verify";// 获取验证码
	public static final String CHECK_AUTH_CODE = BASE_URL + "user_phone_available";// 验证验证码
	public static final String LOGIN = BASE_URL + "user_login";
	public static final String REST_PASSWORD = BASE_URL + "user_reset_pwd_bypwd";// 重置密码
	public static final String UPDATE_PASSWORD = BASE_URL + "user_rest_pwd";// 修改密码
	public static final String LOGIN_OUT = BASE_URL + "user_loginout";// 退出登录
	public static final String HISTORY_COMPLETE_ORDER = BASE_URL + "history_complete_order"; // 历史订单
	public static final String VIEW_HISTORY_LIST = BASE_URL + "history_look_list"; // 浏览历史列表
	public static final String DELETE_VIEW_HISTORY_LIST = BASE_URL + "del_history_look_list"; // 删除浏览历史列表
	public static final String DELETE_VILLA_COLLECT_LIST = BASE_URL + "del_all_collect"; // 删除收藏列表
	// 请求验证码
	public static final String SEND_CODE = BASE_URL + "send_code";
	// 检查信息
	public static final String VERIFY_SMSCODE = BASE_URL + "verify_phone";
	// 发送验证码密码重置密码
	public static final String SEND_TOKEN = BASE_URL + "send_token";
	/**
	 * UPDATE_TOKEN appends only the single segment token. It is distinct from SEND_TOKEN, which
	 * appends send_token.
	 */
	public static final String UPDATE_TOKEN = BASE_URL + "token";
	public static final String UPLOAD_AVATAR = BASE_URL + "headupload";
	/**
	 * POST_SENDTOKEN and POST_SENDCODE differ from SEND_TOKEN and SEND_CODE only by the new_
	 * prefix, so swapping one constant for its counterpart changes which server path is called.
	 */
	public static final String POST_SENDTOKEN = BASE_URL + "new_send_token";// 新版发送验证码密码重置密码
	public static final String POST_SENDCODE = BASE_URL + "new_send_code";
	public static final String MY_INFO = BASE_URL + "my_info";
	public static final String COMMENT_LIST = BASE_URL + "review_more";
	public static final String UP_SIGNPIC = BASE_URL + "user_upload_signature"; // 上传签名
	public static final String SEARCH = BASE_URL + "search";
	public static final String MAIN = BASE_URL + "main";
	public static final String THEME_VILLA_LIST = BASE_URL + "subject_list";
	public static final String THEME_LIST = BASE_URL + "theme_list";
	public static final String HOT_CITY_LIST = BASE_URL + "recommend";
	public static final String ORDER_DETAIL = BASE_URL + "order_detail";
	public static final String ORDER_PROCESS = BASE_URL + "order_state";
	/**
	 * PERSON_LIST shares the sns/ prefix used by the DYNAMICS_ constants further down.
	 */
	public static final String PERSON_LIST = BASE_URL + "sns/sns_user_center";

	public static final String CHECK_VERSION = BASE_URL + "version";
	/**
	 * TR_INFO is the bare payment path; TR_UPDATAINFO and TR_DISCOUNTRATE below append upload and
	 * discount_rate beneath that same path.
	 */
	public static final String TR_INFO = BASE_URL + "payment";

	// hotel main page
	public static final String HOTEL_HOME = BASE_URL + "hotel";

	/**
	 * GET_LOCATION appends maplist as a single segment with no subdirectory.
	 */
	public static final String GET_LOCATION = BASE_URL + "maplist";

	// 提交支付凭证或者编辑凭证
	public static final String TR_UPDATAINFO = BASE_URL + "payment/upload";
	// 获取转账折扣率
	public static final String TR_DISCOUNTRATE = BASE_URL + "payment/discount_rate";

	/**
	 * USER_BOUND_OTHER, USER_REGISTER_OTHER, USER_SYNCGUEST and LOGIN_USER_OTHER are each one
	 * segment appended to BASE_URL, so each resolves to a sibling path at the root.
	 */
	public static final String USER_BOUND_OTHER = BASE_URL + "user_bound_other";
	// 绑定第三方登录例如之前绑定过了微信再次绑定qq
	public static final String USER_REGISTER_OTHER = BASE_URL + "user_register_other";
	// 第三方登录注册例如微信，qq
	public static final String USER_SYNCGUEST = BASE_URL + "user_syncguest";
	public static final String LOGIN_USER_OTHER = BASE_URL + "user_login_other";
	// 微信登录
	public static final String HOTEL_SEARCH = TEMP_INFORMAL_BASE_URLS + "hotel_search";
	// 搜索酒店
	public static final String HOTEL_LIST_OPTION = TEMP_INFORMAL_BASE_URLS + "hotel_screen_condition";
	// 酒店筛选
	public static final String HOTEL_LIST_RTPRICE = TEMP_INFORMAL_BASE_URLS + "hotel_price_list";
	// 酒店列表价格列表
	public static final String HOTEL_SUBMIT_ORDER = TEMP_INFORMAL_BASE_URLS + "hotel_add_order";
	// hotel提交订单
	public static final String HOTEL_ORDER_DETAIL = TEMP_INFORMAL_BASE_URLS + "new_order_detail";
	/**
	 * VILLA_TIME_PRICE is built on BASE_URL even though the hotel constants around it use
	 * TEMP_INFORMAL_BASE_URLS. The result is the same host while the two bases stay equal.
	 */
	public static final String VILLA_TIME_PRICE = BASE_URL + "villa_time_price";
	// 查询别墅起止时间的价格
	public static final String HOTEL_AREA_NEW = BASE_URL + "hotel_new_destlist3";
	/**
	 * SEARCHAREA uses the api/hotel/ prefix shared with GROUP_AREA, so both sit under one server
	 * directory.
	 */
	public static final String SEARCHAREA = BASE_URL + "api/hotel/searchNew";
	// 新城市选择
	public static final String HOTEL_SEARCH_AREA = TEMP_INFORMAL_BASE_URLS + "hotel_dest_list";
	// 搜索区域框
	public static final String HOTEL_DETAIL_ROONTYPE = TEMP_INFORMAL_BASE_URLS + "hotel_house_type_new";
	// hotel详细房型信息
	public static final String HOTEL_DETAIL_ORDERINFO = TEMP_INFORMAL_BASE_URLS + "hotel_confirm_order_new";
	// 提交订单详细信息
	public static final String VILLA_ORDER = TEMP_INFORMAL_BASE_URLS + "villa_order";
	// 订单详情
	public static final String HOTEL_DETAIL_SUBMITORDER = TEMP_INFORMAL_BASE_URLS + "api_add_hotel_order";
	// 生成订单
	public static final String HOTEL_ORDER_CANCEL = TEMP_INFORMAL_BASE_URLS + "api_cancel_hotel_order";
	// 取消订单
	public static final String HOTEL_DETAIL_COLLECT = TEMP_INFORMAL_BASE_URLS + "hotel_collect";
	// hotel收藏
	public static final String HOTEL_DETAIL = TEMP_INFORMAL_BASE_URLS + "hotel_detail";
	// 查询hotel详细信息
	public static final String HOTEL_DETAIL_COMMENTLIST = TEMP_INFORMAL_BASE_URLS + "hotel_review_list2";
	// 查询hotel评论信息
	public static final String DYNAMIC_LOGIN = BASE_URL + "dynamic_login";
	// 动态页面登录注册
	public static final String DYNAMICS_LIST = BASE_URL + "sns/main";
	// 首页朋友动态
	public static final String DETAIL_ORDER_DM = BASE_URL + "order_detail_dm";
	// hotel订单详情
	public static final String DETAIL_ORDER_FL = BASE_URL + "order_detail_fl";
	// hotel返回订单状态是否出现在flow和list页面
	public static final String DETAIL_ORDER_CHANGEINFO = BASE_URL + "api/order/changeinfo";
	// 订单变更信息
	public static final String DYNAMICS_DELETE_DYNAMIC = BASE_URL + "sns/delmes";
	// 删除朋友圈的某天动态
	public static final String DYNAMICS_DELETE_COMMENT = BASE_URL + "sns/delleavemes";
	// 删除评论or回复
	public static final String DYNAMICS_SHARE_CALL_BACK = BASE_URL + "sns/sharesucc";
	// 分享回调接口
	public static final String DYNAMICS_SET_NICK_NAME = BASE_URL + "sns/setnickname";
	// 设置动态昵称
	public static final String DYNAMICS_REPORT = BASE_URL + "sns/report";
	// 举报
	public static final String DYNAMICS_GET_QINIU_TOKEN = BASE_URL + "upload_token_info";
	// 获取七牛key和token
	public static final String DYNAMICS_DETATILS = BASE_URL + "sns/detail";
	// 获取某天动态的具体内容
	public static final String DYNAMICS_SEND_PIC = BASE_URL + "sns/uploadimg";
	// 上传图片
	public static final String DYNAMICS_SEND_CONTENT = BASE_URL + "sns/setmes";
	// 发送内容
	public static final String DYNAMICS_SET_LIKE = BASE_URL + "sns/like";
	// 点赞
	public static final String DYNAMICS_COMMENT = BASE_URL + "sns/leaveword";
	// 单纯文字回复
	public static final String DYNAMICS_COMMENT_LIST = BASE_URL + "sns/getleavewordlist";
	// 动态评论列表
	public static final String CONSULT_ONLINE = "http://chat32.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&jid=YOUR_JID&lan=zh";//在线客服
	/**
	 * HOTEL_ALLBRAND, CHECK_COUPON and PAY_STATUS are single-segment paths appended directly to
	 * BASE_URL.
	 */
	public static final String HOTEL_ALLBRAND = BASE_URL + "hotel_all_brand"; //酒店列表品牌
	public static final String CHECK_COUPON = BASE_URL + "rankisused"; //检查当前券是否使用
	/**
	 * PAY_STATUS appends pay_status to BASE_URL. TEST_PAY_STATUS earlier appends test_pay_status
	 * to the other base, which holds the same text, so the two differ only by the test_ prefix.
	 */
	public static final String PAY_STATUS = BASE_URL + "pay_status"; //判断支付宝支付状态

	/**
	 * DETAIL_ORDER_REFUNDINFO (api/order/refund) and ORDER_REFUND (app/order/refund) differ only
	 * in their first segment, so the two are easy to confuse when choosing one.
	 */
	public static final String DETAIL_ORDER_REFUNDINFO = BASE_URL + "api/order/refund";
	public static final String PRIVILEGE_LIST = BASE_URL + "discounts"; //优惠折扣
	public static final String VILLA_LIST_THEME = BASE_URL + "app/list/tags"; //列表标签
	public static final String BANNER_LAYOUT = BASE_URL + "app/Activity/GetActivityBannerImg"; //活动banner背景图
	public static final String BINDING_WECHAT = BASE_URL + "activity/unpack"; //微信绑定
	public static final String IS_BIND_WECHAT = BASE_URL + "activity/invitefriend"; //是否绑定微信
	public static final String INVOICE_ADD = BASE_URL + "applicant_invoice"; //申请发票接口
	public static final String INVOICE_LIST = BASE_URL + "invoice_list"; //发票列表
	/**
	 * Three order-list constants coexist as separate strings: USER_ORDER_LIST (new_order_list),
	 * POST_MY_ORDER_LIST_NEW (api/neworder/complexOrder) and POST_MY_ORDERLIST
	 * (api/neworder/getOrderList).
	 */
	public static final String USER_ORDER_LIST = BASE_URL + "new_order_list"; //订单列表
	public static final String ORDER_REFUND = BASE_URL + "app/order/refund"; //退订机制内部
	public static final String POST_CANCEL_ORDER = BASE_URL + "cancel_order_info"; //退订

	public static final String POST_ORDERRATE = BASE_URL + "order_is_evaluate"; //订单是否已评价
	/**
	 * Resolves to the same string as VIILA_COMMENTS_PICTURE, because both append review_img_add
	 * and the two bases are equal.
	 */
	public static final String SEND_COMMENT_PHOTO = BASE_URL + "review_img_add"; //评论晒照片
	public static final String CANCEL_ACCOUNT = BASE_URL + "user_cancel_account"; //注销账号
	/**
	 * INVOICE_LAST_INFO sits under api/invoice/, while INVOICE_ADD and INVOICE_LIST above are
	 * single root segments.
	 */
	public static final String INVOICE_LAST_INFO = BASE_URL + "api/invoice/GetLastInvoiceInfo";
	public static final String POST_PRE_SALE = BASE_URL + "special_list";

	/**
	 * The account constants here mix the app/user/, web/user/ and api/smsareacode/ prefixes. Each
	 * string carries its own full path after BASE_URL.
	 */
	public static final String GLOBAL_ROAMING = BASE_URL + "app/user/SmsGlobalRoaming"; //全球通用方式
	public static final String COUNTRY_CODE = BASE_URL + "api/smsareacode/index"; //国家区号
	public static final String REGISTER_BY_EMAIL = BASE_URL + "app/user/RegisterByEmail"; //邮箱注册
	public static final String GET_EMAIL_AUTH_CODE = BASE_URL + "web/user/signupEmailCode"; //发送邮箱验证码
	public static final String POST_LUXURYGROUPSUBMITINFO = BASE_URL + "sgroup_add_inquire"; //奢华私游提交信息
	public static final String POST_LUXURYGROUPLIST = BASE_URL + "api/smallGroup/list"; //奢华私游列表
	public static final String POST_LUXURYGROUPINFO = BASE_URL + "sgroup_confirm_inquire"; //奢华私游确认咨询
	public static final String POST_MY_ORDER_LIST_NEW = BASE_URL + "api/neworder/complexOrder"; //新订单列表与独栋娱乐综合列表合并
	public static final String VILLA_COLLECT_STATE = BASE_URL + "villa_state"; //收藏状态

	public static final String USER_INFO = BASE_URL + "user_info"; //获取当前用户信息
	/**
	 * All the passenger and passport constants share the api/Airlineticket/ prefix, and their path
	 * segments keep that exact letter case.
	 */
	public static final String COUNTRY_LIST = BASE_URL + "api/Airlineticket/CountryList";
	public static final String PASSPORT_LIST = BASE_URL + "api/Airlineticket/PassportList"; //常用乘机人列表
	public static final String ADD_PASSENGERS = BASE_URL + "api/Airlineticket/AddUserInfo"; //添加常用乘机人
	public static final String EDIT_PASSENGERS = BASE_URL + "api/Airlineticket/EditPassport"; //编辑常用乘机人
	public static final String REMOVE_PASSENGERS = BASE_URL + "api/Airlineticket/DelPassport"; //删除乘机人
	public static final String ADD_PASSPORT_FOR_ORDER = BASE_URL + "api/Airlineticket/AddPassportForOrder"; //订单里添加乘机人

	/**
	 * Most_POPULAR_DATA and Most_POPULAR_LIST differ only in the final segment under app/main/.
	 */
	public static final String Most_POPULAR_DATA = BASE_URL + "app/main/mostPopularData"; //首页猜你喜欢接口
	public static final String Most_POPULAR_LIST = BASE_URL + "app/main/mostPopularList"; //猜你喜欢点击更多接口
	/**
	 * GET_NEW_ORDERDETIALINFO and POST_MY_ORDERLIST both live under api/neworder/.
	 */
	public static final String GET_NEW_ORDERDETIALINFO = BASE_URL + "api/neworder/getOrderInfo";                   //获取订单详情
	public static final String POST_MY_WALLET = BASE_URL + "coupon_my_wallet"; //我的钱包
	public static final String POST_MY_COUPONCENTER = BASE_URL + "coupon_my_integral"; //积分兑换优惠券列表
	public static final String POST_MY_ORDERLIST = BASE_URL + "api/neworder/getOrderList"; //订单索引 待支付 已支付 已经完成
	public static final String POST_ORDERCONSULT_SUBMIT = BASE_URL + "add_simple_inquire"; //邮轮提交旅行咨询反馈接口
	public static final String POST_GROUPDETAIL_INFO = BASE_URL + "small_group_detail"; //奢华私游详情
	public static final String POST_SCENICSPOT_GROUP = BASE_URL + "small_group_scenic"; //奢华娱乐
	public static final String POST_HOMEINDEX_COUPON = BASE_URL + "coupon_popup_index"; //优惠劵首页弹窗
	public static final String POST_MYCUSTOMLIST = BASE_URL + "api/smallGroup/inquireList";//私游定制列表
	public static final String POST_MYCUSTOMGROUPDETAIL = BASE_URL + "api/smallGroup/inquireInfo";//我的定制详情页
	/**
	 * The web/newpay/ constants, namely POST_SUBMITTRANSFERACCOUNT_INFO, GET_TRANSFERACCOUNT_INFO,
	 * GET_NEW_ORDERPAYMENTINFO, GET_NEW_ORDERPAYINFO and GET_PULLORDER_INFO, share one prefix
	 * under BASE_URL.
	 */
	public static final String POST_SUBMITTRANSFERACCOUNT_INFO = BASE_URL + "web/newpay/paymentInfo";//点击确定付款后提交接口
	/**
	 * The coupon_popup_ constants differ only in their last word (order, list, detail, index),
	 * each naming a separate path.
	 */
	public static final String POST_SELECT_COUPON = BASE_URL + "coupon_popup_order"; //主单选择优惠券
	public static final String POST_VILLALIST_COUPON = BASE_URL + "coupon_popup_list"; //别墅列表获取优惠券

	public static final String POST_VILLADETAIL_COUPON = BASE_URL + "coupon_popup_detail"; //别墅详情获取优惠券

	public static final String GET_TRANSFERACCOUNT_INFO = BASE_URL + "web/newpay/getPaymentInfo"; //转账银行卡信息

	/**
	 * GET_NEW_ORDERPAYMENTINFO (newOrderPayment) and GET_NEW_ORDERPAYINFO (newOrderPay) differ
	 * only by the trailing "ment", so a typo in a caller silently selects the other path.
	 */
	public static final String GET_NEW_ORDERPAYMENTINFO = BASE_URL + "web/newpay/newOrderPayment"; //支付宝支付

	public static final String GET_NEW_ORDERPAYINFO = BASE_URL + "web/newpay/newOrderPay"; //微信支付
	public static final String COUPON_EXCHANGE = BASE_URL + "coupon_code"; //获取积分换优惠券

	// 新版美洽客服icon
	public static final String meiqia_default_icon = BASE_URL + "statics/web3/images/im/default_header.png";
	// 订单评论信息
	public static final String COMMENT_VILLAORORDER = BASE_URL + "sns/set_comment_sns";
	/**
	 * SHARE_DYNAMIC (sns/setmesnew) extends DYNAMICS_SEND_CONTENT's path (sns/setmes) with a
	 * suffix, making it a separate path rather than a parameter of the same one.
	 */
	public static final String SHARE_DYNAMIC = BASE_URL + "sns/setmesnew";
	// 添加订单
	public static final String order_add = BASE_URL + "order_add_172";
	
	/**
	 * The numeric suffix here and in order_add is literal path text; nothing in this class
	 * computes or substitutes it.
	 */
	public static final String villa_cost = BASE_URL + "villa_cost_172";
	
	/**
	 * Https on a separate host, written out in full. It does not follow BASE_URL.
	 */
	public static final String weixin_token = "https://app2.travelhost.example/weixin/pay/token";

	//广告
	public static final String home_state = "https://api.travelhost.example/home_state";

	/**
	 * HOTEL_LIST appends list beneath the hotel path that HOTEL_HOME uses on its own.
	 */
	public static final String HOTEL_LIST = BASE_URL + "hotel/list";
}
