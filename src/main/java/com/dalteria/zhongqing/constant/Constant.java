/*
 * Gathers the string keys that screens share for intent extras, SharedPreferences entries and
 * request form parameters, plus named small integers. A value only reaches its reader when sender
 * and reader use the same string, whether through these fields or an equal literal. Most keys are
 * final, but some, such as URI, TOKEN and NAME, are plain static fields, so code can reassign them
 * at runtime and every later reader sees the new text.
 */
package com.dalteria.zhongqing.constant;

/**
 * 存放各种key 和value
 */
public class Constant {
    /**
     * Has the same text as the literal extra name from which the introduction fragment reads its
     * serialized teacher object.
     */
    public static final String DATA = "data";
    public static final String LOCAL_IMG_PATH = "local_img_path";//本地图片的路径
    public static final String DATA_EXTRA = "data_extra";//传输的数据的名字
    /**
     * Equal to the literal extra the introduction fragment reads for its title when the type extra
     * is not 1.
     */
    public static final String TITLE = "title";//标题名字
    public static final String JSON = "json";//传输的json数据
    public static String URI = "uri";//uri
    public static final String IS_CLICK_PPT = "is_click_ppt";//准备出题点击首页课件的时候，传到每日拔河的标志
    public static final String IS_WIFI_AUTO_DOWNLOAD = "is_wifi_auto_download";//登录后成功后，保存用户自动下载的标志
    public static final String IS_VIDEO_AUTO_PLAY = "is_video_auto_play";//登录后成功后，保存用户是否自动播放视频的标志
    public static final String IS_PUSH = "is_push";//是否允许推送
    public static final String USER_NAME = "userName";
    public static String ACTION_USER_HEAD_IMG_CHANGED = "action_user_head_img_changed"; //用户头像改变action
    public static final String CHALLENGE_ID = "challengeId";

    public static final String IS_CAN_EVALUATE = "is_can_evaluate";
    /**
     * The phone-binding fragment reads this as a boolean intent extra, treating a missing extra as
     * false.
     */
    public static String IS_FIRST_LOGIN = "is_first_login";
    public static String ACTIVITY_TYPE = "activity_type";
    public static final String IF_BIND_MOBILE = "if_bind_mobile";
    public static String PHONE_NUM = "phone_num";

    //SharePreferences文件的名字
    public static String SP = "sp";

    //SharePreferences的key
    public static final String SIGNEDDATE = "signedDate";
    public static final String TIMESCOPE = "timeScope";

    //键值对的value
    public static String TOKEN = "token";
    public static String INFO = "info";
    public static String ID = "id";
    public static String CONTACT = "contact";
    public static String HEADIMG = "headImg";
    public static String STUDENTID = "studentId";
    /**
     * MOBILE and CODE name the form fields posted when the phone-binding fragment sends and checks
     * a verification code.
     */
    public static String MOBILE = "mobile";
    public static String CODE = "code";
    public static String NEWPASSWORD = "newPassword";

    /**
     * Form field carrying the cached user id, turned into text by appending an empty string before
     * posting.
     */
    public static final String USERID = "userId";
    public static final String DDID = "ddid";
    public static final String PAGENUMBER = "pageNumber";
    public static final String COMMENTID = "commentId";
    public static final String COURSESTUDENTIDS = "courseStudentIds";
    /**
     * Same text as the literal type parameter and extra used by the phone-binding and introduction
     * fragments, though those fragments pass the literal rather than this field.
     */
    public static final String TYPE = "type";
    public static final String TYPE_DETAIL = "type_detail";
    public static String TARGETID = "targetId";
    /**
     * Equal to the literal extra whose empty value the introduction fragment replaces with a
     * no-introduction message.
     */
    public static final String CONTENT = "content";
    public static String QUESTION_ID = "questionId";
    public static String TEST_PAPER_ID = "testpaperId";
    public static String MY_ANSWER = "myAnswer";
    public static String USEDTIME = "usedTime";

    public static final String TOTALSCORE = "totalScore";
    public static String USEDTIMES = "usedTimes";
    public static final String RIGHTCOUNT = "rightCount";
    public static final String RIGHT_RATE = "rightRate";
    public static final String CATEGORYID = "categoryId";
    public static final String ITEMKEY = "itemKey";
    public static final String KEYWORD = "keyWord";
    public static final String PLANID = "planId";
    public static final String PAGESIZE = "pageSize";
    public static final String USERREALNAME = "userrealname";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String OPENID = "openId";

    /**
     * One key per provider for the open id and, below, the display name, so each provider's value
     * is kept under its own name.
     */
    public static final String QQ_OPENID = "qq_openId";
    public static final String WECHAT_OPENID = "wechat_openId";
    public static final String SINA_OPENID = "sina_openId";

    public static final String QQ_NAME = "qq_name";
    public static final String WECHAT_NAME = "wechat_name";
    public static final String SINA_NAME = "sina_name";

    public static final String PHOTO = "photo";
    public static final String COURSEID = "courseId";
    public static final String ISREQUIRED = "isRequired";
    public static final String ISPASSED = "isPassed";
    public static final String TOSTUDENTID = "toStudentId";
    public static final String LEVELID = "levelId";
    public static final String MACHINE_RIGHTCOUNT = "machineRightCount";
    public static final String MACHINE_USEDTIME = "machineUsedTime";
    public static final String MY_RIGHTCOUNT = "myRightCount";
    public static final String MY_USEDTIME = "myUsedTime";
    public static final String USERNAME = "username";
    public static final String LEITAIID = "leitaiId";
    public static final String PID = "pid";
    public static final String CYCLE = "cycle";
    public static final String DOMAIN = "domain";
    public static final String STAR = "star";
    public static final String ASSEMBLETYPE = "assembleType";
    public static final String LEARNEDTIMES = "learnedTimes";
    public static final String LEARNEDLOCATION = "learnedLocation";
    public static final String DATE = "date";
    public static final String ORGANIZATION = "organization";
    public static final String TOTAL_SORCE = "total_sorce";
    public static String NAME = "name";
    public static final String IMGURL = "imgUrl";
    public static final String SINGLE_CHOICE = "single_choice";
    public static String ARTICLEID = "articleId";
    public static final String BEST = "best";
    public static final String GROUPID = "groupId";
    public static String TRAINID = "trainId";
    public static String MSGIDS = "msgIds";
    public static String ISALL = "isAll";
    public static String TOPICID = "topicId";

    /**
     * Named integers 0 to 10, each holding the number its name spells.
     */
    public static final int NUM_ZERO = 0;
    public static final int NUM_ONE = 1;
    public static final int NUM_TWO = 2;
    public static final int NUM_THREE = 3;
    public static final int NUM_FOUR = 4;
    public static final int NUM_FIVE = 5;
    public static final int NUM_SIX = 6;
    public static final int NUM_SEVEN = 7;
    public static final int NUM_EIGHT = 8;
    public static final int NUM_NINE = 9;
    public static final int NUM_TEN = 10;

}
