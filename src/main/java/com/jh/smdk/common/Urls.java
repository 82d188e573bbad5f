/*
 * Holds the request addresses the app uses, as public static strings read directly by other code.
 * Server API entries are built once, when the class is first initialized, by joining the SERVER
 * value, one of three fixed path prefixes and an operation name. The web-page entries further down
 * are complete literal addresses that ignore SERVER. Because SERVER is read only during class
 * initialization, the smdk.server system property must be set before any field of this class is
 * first touched; a later change to the property has no effect.
 */
package com.jh.smdk.common;

public class Urls {
    // 服务器地址，可用系统属性 smdk.server 指向别的服务器（如本机的后台替身）
    private static final String SERVER = System.getProperty("smdk.server", "http://www.fortune-app.example");
    /**
     * BASE, BASE2 and BASE3 must stay declared after SERVER and before the fields that use them,
     * since static fields are initialized in text order and a forward reference by simple name
     * does not compile. SERVER is joined as given, so a value ending in a slash yields a double
     * slash before appitf.
     */
    private static final String BASE = SERVER + "/appitf/";
    /**
     * The prefix is part of the request path, so moving an entry from BASE to BASE2 sends it to a
     * different route even when the operation name stays the same.
     */
    private static final String BASE2 = SERVER + "/appsitf/";
    /**
     * The spelling differs from BASE2 by one letter, so the two give different paths.
     */
    private static final String BASE3 = SERVER + "/apsitf/";
    /**
     * Every entry below is public and non-final: its value is computed once here, but any code may
     * reassign it, and the new value is then seen by every later reader.
     */
    public static String CHECKNUM = BASE + "checkNum";
    //保存活动会员
    public static String SAVEACTIVITY = BASE + "saveactivityMember";
    //查询App活动
    public static String FINDAPP = BASE + "findAppactivity";
    //查询服务回复列表
    public static String GETSERVICEREPLY = BASE + "getTheServiceReplyList";
    //保存问题优惠券
    public static String SAVEADDCOUPON = BASE2 + "saveAddQuestionCoupon";
    /**
     * Built on BASE2, so it resolves under appsitf; only the text after the prefix names the
     * server operation, and renaming the field leaves the request unchanged.
     */
    public static String SHOUTING = BASE2 + "shoutingAnswerReply";
    //记录问题分享
    public static String RECORDQSSHARE = BASE + "recordQuestionShare";
    //添加用户分享记录
    public static String ADDSHARERECORD = BASE + "addMemberShareRecord";
    //查询问题详情
    public static String GETQUESTION = BASE + "getQuestion";
    //是否已分享
    public static String HASSHARED = BASE + "hasShared";
    /**
     * Built on BASE, so the result is SERVER, then appitf, then sclist.
     */
    public static String SCLIST = BASE + "sclist";
    //使用问题优惠券
    public static String USECOUPON = BASE2 + "useQuestionCoupon";
    /**
     * Holds the same full address as GETYOUHUIQUAN; the two are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String FREEQUAN = BASE2 + "getQuestionCouponList";
    //我的问题列表中的回复列表，显示已经回复的内容
    public static String WODEHUIDA = BASE2 + "wentilist";
    //用户对于已经回复的内容，进行评价
    public static String PINGJIANEW = BASE2 + "pingjia";
    //评价
    public static String PINGJIA = BASE2 + "evaluateQuestion";
    /**
     * Uses BASE, while most of the neighbouring question entries use BASE2.
     */
    public static String SAVENEW = BASE + "saveNewCount";
    //大师排行榜
    public static String PAIHANG = BASE + "newmasterRanking";
    /**
     * Not paired with TOUTING: that field ends in testingUser, while this one ends in touting,
     * both under BASE2.
     */
    public static String TOUTING2 = BASE2 + "touting";
    //购买偷听问题
    public static String BUYYIYUAN = BASE2 + "buyeavesdropQuestion";
    /**
     * Resolves under appitf, like the other BASE entries.
     */
    public static String BOUNTYPOOL = BASE + "bountyPool";
    //查询回复问题的回复内容详情
    public static String ANSWERLISTNEW = BASE + "newanswerlist";
    /**
     * Distinct from ANSWERLISTNEW, which has the same prefix but ends in newanswerlist.
     */
    public static String ANSWERLIST = BASE + "answerlist";
    //优惠券列表
    public static String GETYOUHUIQUAN = BASE2 + "getQuestionCouponList";
    /**
     * Built on BASE2, so the path begins with appsitf.
     */
    public static String SHIFOUKETING = BASE2 + "shifouketing";
    public static String TOUTING = BASE2 + "testingUser";
    //回答问题
    public static String HUIDANEW = BASE2 + "answerRelpyQuestion";
    //抢答问题
    public static String HUIDA = BASE2 + "RobAnswerQuestion";
    //问题详情
    public static String QSDETAILNEW = BASE2 + "newproblemQuestion";
    /**
     * QSDETAILNEW and this field share BASE2 but differ in operation name, so each selects its own
     * server route.
     */
    public static String QSDETAIL = BASE2 + "problemQuestion";
    /**
     * 保存抢答服务
     */
    public static String SHNAGCHUAN = BASE2 + "saveAddRobAnswerService";

    //查询快速问答列表
    public static String GETQSLIST3 = BASE + "quickQuestionlist";
    //问答类的问题列表
    public static String GETQSLIST2 = BASE + "getQuestionsList";
    //查询回复问题的回复列表
    public static String GETQSLIST = BASE + "getQuestionReplyList";
    //保存回复
    public static String SAVEANDREPLY = BASE2 + "saveAddReply";
    //上传音频文件
    public static String SHANGCHUANYUYIN = BASE + "saveUploadVoice";
    //订单列表
    public static String GETFRIENDORDER = BASE2 + "getOrderList";
    //合作伙伴详情
    public static String GETPATERNER = BASE2 + "getPartnerDetail";
    //会员列表
    public static String GETMEMBER = BASE2 + "getMemberList";
    //合作单位列表
    public static String GETUNITS = BASE2 + "getCooperationUnits";
    //上传免费问题图片
    public static String FREEPICTURE = BASE2 + "saveUploadFreeQuestionImg";
    //大师免费服务列表
    public static String FREEMASTER = BASE2 + "getMasterFreeServiceList";
    //增加会员档案
    public static String ADDFILE = BASE2 + "saveAddArchives";
    //获取会员档案
    public static String GETFILE = BASE2 + "getArchivesList";
    //删除会员档案
    public static String DELETEFILE = BASE2 + "deleteArchives";
    //提交免费问题
    public static String SAVEADD = BASE2 + "saveAddFreeQuestion";
    //免费问题列表
    public static String GETFREEQS = BASE2 + "getFreeQuestionList";
    //发送申请
    public static String APPAY = BASE2 + "applyVerTwoFreeOrBenefitService";
    //申请是否批准
    public static String APPAYUSER = BASE2 + "masterAgreeOrRefused";
    //购买免费服务
    public static String BUYFREE = BASE2 + "buyFreeService";
    //拒绝会员的购买服务申请
    public static String JUJUE = BASE2 + "masterRefused";
    //查看某项优惠服务的详情
    public static String GETYOUHUILIST = BASE2 + "editBenefitServiceItem";
    /**
     * Same operation name as MASTERSERVICELIST but under BASE2, while MASTERSERVICELIST uses BASE,
     * so the two resolve to different paths.
     */
    public static String MASTERBENEFITSERVICELIST = BASE2 + "getMasterBenefitServiceList";
    /**
     * The WeChat login, registration and binding entries below are split between prefixes: login
     * and registration use BASE, while push, bind check and bind use BASE2.
     */
    public static String WXLOGIN = BASE + "loginByWX";

    public static String WXPUSH = BASE2 + "WxPush";
    public static String ISBINDWX = BASE2 + "isBindWX";
    public static String BINDWX = BASE2 + "bindWX";
    public static String REGISTERWX = BASE + "registerWX";
    public static String UPDATEVERSION = BASE + "getUpdateVersion";
    public static String SENDREGISTERSMS = BASE + "sendRegisterSMS";
    public static String REGISTER = BASE + "memberRegister";
    public static String FESTREGISTER = BASE + "fastRegister";
    public static String SAVEMEMBERMOBILE = BASE2 + "saveMemberMobile";
    /**
     * Same operation name as SAVEMEMBERMOBILE above but built on BASE rather than BASE2, so the
     * full addresses differ only in the prefix.
     */
    public static String SAVEMEMBERMOBILE2 = BASE + "saveMemberMobile";
    public static String REGISTERBYWX = BASE + "memberRegisterByWX";
    public static String CHECKLOGINBYWX = BASE + "checkLoginByWX";
    public static String LOGIN = BASE + "checkLogin";
    public static String MASTTERTYPES = BASE + "getMasterTypes";
    public static String INFOTYPES = BASE + "getInfoTypes";
    public static String INFOLIST = BASE + "getInfoList";
    public static String COMMENTLIST = BASE + "getCommentList";
    public static String CONSULTTYPES = BASE + "getConsultTypes";
    /**
     * Differs from CONSULTTYPES only by the final lowercase s; Java names are case-sensitive, so
     * these are two separate fields with different operation names.
     */
    public static String CONSULTTYPESs = BASE + "getNewConsultTypes";
    public static String CONSULTLIST = BASE + "getConsultList";
    public static String CONSULTDETAIL = BASE + "getConsultDetail";
    public static String REPLYLISY = BASE + "getAllSubReplyList";
    public static String GETVIDEOLIST = BASE + "getVideoList";
    public static String GETVIDEOLIST2 = BASE + "getVerTwoVideoList";
    /**
     * Built on BASE, unlike MASTERBENEFITSERVICELIST, which has the same operation name under
     * BASE2.
     */
    public static String MASTERSERVICELIST = BASE + "getMasterBenefitServiceList";
    public static String BUYYOUHUI = BASE2 + "buyBenefitService";
    public static String BENEFITSERVICELISTLIST = BASE + "getBenefitServiceItemListNewa";
    /**
     * Holds the same full address as BUYYOUHUI; either field yields the same request.
     */
    public static String BUYBENEFITSERVICE = BASE2 + "buyBenefitService";
    public static String SAVEADDGUABDECREASE = BASE2 + "saveAddGuabiDecrease";
    public static String UPDATEPLAYTIMES = BASE + "updatePlayTimes";
    public static String GETMASTERLIST = BASE + "getMasterVerTwoList";
    public static String GETMASTERLIST1 = BASE + "getAllMasterBySearchTypeVerTwoList";
    public static String GETMASTERLIST2 = BASE + "getMasterByConsultTypeList";
    public static String GETMASTERLIST3 = BASE + "getHomeMasterVerTwoList";

    /**
     * Continues the home master list entries under BASE, each naming a different operation.
     */
    public static String GETMASTERLIST5 = BASE + "getHomeMasterVerThreeList";
    public static String GETMASTERPAGE = BASE + "getMasterPage";
    public static String GETINTRODUCTION = BASE + "getIntroduction";
    public static String SAVECOMPLAINT = BASE + "saveComplain";
    public static String SAVEADVICE = BASE + "saveAdvice";
    public static String GETMASTERINFOS = BASE + "getMasterInfos";
    public static String GETHOMEADLIST = BASE + "getHomeAdList";
    public static String ISINFORCOLLECTION = BASE2 + "checkInfoFavorite";
    public static String SAVECOMMENT = BASE2 + "saveComment";
    public static String SAVEINFOFAVORITE = BASE2 + "saveInfoFavorite";
    public static String SAVECONSULTREPLY = BASE2 + "saveCommentReply";
    public static String SAVEUPLOADIMG = BASE2 + "saveUploadImg";
    public static String APPLYBEMASTER = BASE2 + "applyBeMaster";
    public static String SAVECONSULT = BASE2 + "saveConsult";
    public static String SAVEMASTERSTATUS = BASE2 + "saveMasterStatus";
    public static String GETMESSAGELIST = BASE2 + "getMessageList";
    public static String GETPAYINFO = BASE2 + "getPayInfo";
    public static String GETTIPPAYINFO = BASE2 + "getTipPayInfo";
    public static String GETWXPAYINFO = BASE2 + "getWXPayInfoC";
    public static String GETTIPWXPAYINFO = BASE2 + "getWXTipPayInfoSM";
    public static String SAVEMASTERLIKE = BASE2 + "saveMasterLike";
    public static String DELETEMASTERLIKE = BASE2 + "deleteMasterLike";
    public static String CHECKMASTERLIKE = BASE2 + "checkMasterLike";
    public static String GETMEMBERDETAIL = BASE2 + "getMemberDetail";
    public static String CHANGEPASSWORD = BASE2 + "changePassword";
    public static String SAVEPATPOINTS = BASE2 + "savePayPoints";
    public static String ADDSERVICE = BASE2 + "addVerTwoService";

    public static String GETSERVICE = BASE2 + "getServiceList";
    public static String GETSERVICETYPELIST = BASE2 + "getServiceTypeList";
    public static String GETHOMESERVICE = BASE2 + "getHomeServiceTypeList";
    /**
     * Uses BASE, while the service entries just above it use BASE2.
     */
    public static String GETMASERRBYSERVICE = BASE + "getMasterByServiceTypeVerTwoListNew";

    public static String SAVEADDCHARM = BASE2 + "saveAddCharm";
    public static String SHAREMASTERDETAILSCRE = BASE2 + "shareMasterDetailScore";
    public static String INVITEFRIENDSCORE = BASE2 + "inviteFriendScore";
    public static String INVIITEFRIENDPOINTS = BASE2 + "inviteFriendPoints";

    public static String GETSERVICESVERTWOS = BASE2 + "getServiceVerTwos";


    public static String SAVEMEMBERDETAIL = BASE2 + "saveMemberDetail";
    public static String SAVEINTRODUCTION = BASE2 + "saveIntroduction";
    public static String DELETESERVICE = BASE2 + "deleteService";
    public static String UPDATESERVICE = BASE2 + "updateService";
    /**
     * Same full address as GETFRIENDORDER.
     */
    public static String GETORDERLIST = BASE2 + "getOrderList";
    public static String SETHEADPHOTO = BASE2 + "setHeadPhoto";
    public static String BUYSERVICE = BASE2 + "buyVerTwoService";
    public static String GETRECHARGELIST = BASE2 + "getRechargeList";
    public static String GETPAYLIST = BASE2 + "getPayList";
    public static String GETINCOMELIST = BASE2 + "getIncomeList";
    public static String GETTSERVICEORDERS = BASE2 + "getServiceOrders";
    public static String GETPREBUYSERVICE = BASE2 + "getPreBuyService";
    public static String MEMBERFINISHSERVICE = BASE2 + "memberFinishService";
    public static String MASTERFINISHSERVICE = BASE2 + "masterFinishService";
    public static String GETMYEVALUE = BASE2 + "getMyEvalue";
    public static String HEARTBEAT = BASE2 + "heartbeat";
    public static String GETBALANCE = BASE2 + "getBalance";
    public static String SVAEMASTERDETAIL = BASE2 + "saveMasterDetail";
    public static String CHECKMASTERFAVORITE = BASE2 + "checkMasterFavorite";
    public static String SAVEMASTERFAVORITE = BASE2 + "saveMasterFavorite";
    public static String DELETEMASTERFAVORITE = BASE2 + "deleteMasterFavorite";
    public static String GETFAVORITEMASTERS = BASE2 + "getFavoriteMasters";
    public static String FAVORITEMASTERS = BASE2 + "favoriteMastersList";
    public static String DIALMASTER = BASE2 + "dialMaster";
    public static String PUSHMSG = BASE2 + "pushMsg";
    public static String GETMYCONSULTS = BASE2 + "getMyConsults";
    public static String DELETECONSULTS = BASE2 + "deleteConsults";
    public static String MASTERPUBLISHINFO = BASE2 + "masterPublishInfo";
    public static String GETCURRENTNOTFINISHEDORDER = BASE2 + "getCurrentNotFinishedOrder";
    public static String SAVESHAREHISTORY = BASE2 + "saveShareHistory";
    public static String APPLYWITHDRAW = BASE2 + "applyWithdraw";
    public static String GETWITHDRAWS = BASE2 + "getWithdraws";
    public static String FIRSTREFRESHTOPOINTS = BASE2 + "firstRefreshToPoints";
    public static String BALAMCEAMDPOINTS = BASE2 + "getBalanceAndPoints";

    public static String SAVEMEMBERSWITCH = BASE2 + "saveMemberSwitch";

    /**
     * An absolute address on WeChat's OAuth2 service, not derived from SERVER, so smdk.server
     * never redirects it. It has no query part, so anything the request needs must be supplied by
     * the caller.
     */
    public static String GetACCESSTOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    public static String FORGERASS = BASE + "forgetPass";
    public static String SAVENEWPASSWORD = BASE + "saveNewPassword";
    public static String MEMBERCOUPONS = BASE2 + "getMemberCoupons";
    public static String MEMBEREXPENDABLECOUPONS = BASE2 + "getMemberExpendableCoupons";
    public static String GETMYFAVORITEINFOS = BASE2 + "getMyFavoriteInfos";


    /**
     * From here on, each field holds a fixed page address on a separate mobile host; none is built
     * from SERVER, so setting smdk.server does not redirect them.
     */
    public static String bzsm = "http://m.fortune-app.example/wap/sm/index.asp";
    /**
     * Qsss, Cgsm and xmdf copy the value of bzsm at class initialization; reassigning bzsm later
     * does not change them.
     */
    public static String Qsss = bzsm;
    public static String Cgsm = bzsm;
    public static String xmdf = bzsm;
    /**
     * Each of these pages ends in index.asp under its own directory on the mobile host.
     */
    public static String sxys = "http://m.fortune-app.example/wap/ych/index.asp";
    /**
     * Holds the same literal address as Zodiac further down; the two fields are independent.
     */
    public static String xzys = "http://m.fortune-app.example/wap/xingzuo/index.asp";
    public static String zgjm = "http://m.fortune-app.example/wap/zgjm/index.asp";
    public static String hdjr = "http://m.fortune-app.example/wap/hdzhr/index.asp";
    //    人品计算器
    public static String rpjsq = "http://m.fortune-app.example/wap/renpin/index.asp";

    /**
     * These two point to static html files on the main host rather than the mobile host, but as
     * literals they still ignore smdk.server.
     */
    public static String yllq = "http://www.fortune-app.example/resources/qian/yl.html";
    public static String gylq = "http://www.fortune-app.example/resources/qian/gy.html";
    public static String lzlq = "http://m.fortune-app.example/wap/lvzu/index.asp";
    public static String hdxlq = "http://m.fortune-app.example/wap/huangdaxian/index.asp";
    public static String gsdlq = "http://m.fortune-app.example/wap/guandi/index.asp";
    public static String mzlq = "http://m.fortune-app.example/wap/mazu/index.asp";
    public static String zgss = "http://m.fortune-app.example/wap/zgss/index.asp";
    public static String ssscy = "http://m.fortune-app.example/wap/sanshishu/index.asp";
    public static String snsn = "http://m.fortune-app.example/wap/snsn/index.asp";
    public static String lbjqg = "http://m.fortune-app.example/wap/pp6y/index.asp";
    public static String szbz = "http://m.fortune-app.example/wap/ppbazi/index.asp";
    public static String lxpp = "http://m.fortune-app.example/wap/pp6r/index.asp";
    public static String qmdj = "http://m.fortune-app.example/wap/ppqmdj/index.asp";
    public static String xkfx = "http://m.fortune-app.example/wap/ppxk/index.asp";
    public static String zwds = "http://m.fortune-app.example/wap/ppziwei/index.asp";
    public static String cpjx = "http://m.fortune-app.example/wap/cpjx/index.asp";
    public static String hmxj = "http://m.fortune-app.example/wap/shouji/index.asp";
    public static String bzhh = "http://m.fortune-app.example/wap/hehun/index.asp";

    /**
     * Same pattern as the pages above: a fixed literal address per field, not affected by SERVER.
     */
    public static String xmpd = "http://m.fortune-app.example/wap/xmwgpd/index.asp";
    public static String xzpd = "http://m.fortune-app.example/wap/xzpd/index.asp";
    public static String sxpd = "http://m.fortune-app.example/wap/sxpd/index.asp";
    public static String xxpd = "http://m.fortune-app.example/wap/xxpd/index.asp";
    public static String qqpd = "http://m.fortune-app.example/wap/qqtest/index.asp";


    /**
     * Public and non-final, unlike the private prefixes above, and fixed to port 8888 rather than
     * taken from SERVER. It ends in a slash, so a page name can be appended directly.
     */
    public static String BASE4 = "http://www.fortune-app.example:8888/appweb/video/html/";
    /**
     * Inside this class, a simple Calendar in an expression refers to this String field, which
     * obscures java.util.Calendar; code here that needs that class must use its fully qualified
     * name.
     */
    public static String Calendar = "http://m.fortune-app.example/wap/hdjr/index.htm";
    public static String Zodiac = "http://m.fortune-app.example/wap/xingzuo/index.asp";
    /**
     * Like the entries after it, this page sits at the root of the mobile host, not under the wap
     * directory used by most earlier pages.
     */
    public static String Jkj = "http://m.fortune-app.example/ppjkj/index.asp";
    public static String bbqm = "http://m.fortune-app.example/qiming/index.asp";
    public static String gscm = "http://m.fortune-app.example/qiming/cmjg-gs.asp";
    public static String ztys = "http://m.fortune-app.example/taiyang/index.asp";
    public static String mhys = "http://m.fortune-app.example/mhys/index.asp";

}
