package com.dalteria.zhongqing.net;

public class Api {
    public static final String BASE_URL = "http://203.0.113.1/dalteria/api";

    //融云
    public static final String GET_RONG_TOKEN = BASE_URL + "/rong/getToken";  //POST   获取融云token
    public static final String GET_RONG_USER_INFO_NEW = BASE_URL + "/rong/getUserInfoNew";  //POST   获取指定融云用户信息，新版


    //首页
    public static final String GET_TOPIC_LIST = BASE_URL + "/index/topicList";   //GET    获取热点话题列表
    public static final String GET_TOP_INDEX = BASE_URL + "/index/topIndex";  //GET  首页Top推荐
    public static final String GET_OPEN_CLASS_LIST = BASE_URL + "/index/openClassList"; //GET  开放课堂
    public static final String GET_INDEX_TOPICLIST_NEW = BASE_URL + "/index/topicListNew";  //GET    获取热点话题(带分类)列表
    public static final String GET_TOPIC_COURSES_LIST = BASE_URL + "/index/topicCoursesList";  //GET    获取指定热点话题下的课程
    public static final String GET_INDEX_TOPIC_COURSES_LIST_NEW = BASE_URL + "/index/topicCoursesListNew";  //GET    获取指定热点话题(带分类)下的课程
    public static final String GET_INDEX_BIGDATACOURSE_LIST = BASE_URL + "/index/bigDataCourseList"; //GET 大数据首页推荐
    public static final String GET_INDEX_INFORMATION_LIST = BASE_URL + "/index/informationList"; //GET 大数据获取资讯列表
    public static final String GET_INDEX_INFORMATION_DETAIL = BASE_URL + "/index/informationDetail"; //GET 大数据获取资讯详情
    public static final String GET_BOTTOM_INDEX = BASE_URL + "/index/bottomIndex"; //GET   首页其它排行榜
    public static final String GET_RANKING_LIST = BASE_URL + "/index/rankingList"; //GET    首页排行榜查询
    public static final String GET_CHANGE_LIKED_COURSE = BASE_URL + "/index/changeCourseBatch";  //GET  假题，喜欢的课程
    public static final String GET_ANSWER_CHALLENGE = BASE_URL + "/index/answerChallenge"; //GET    首页20问答挑战


    //用户login
    public static final String POST_USER_LOGIN = BASE_URL + "/user/userLogin";   //POST   登录
    public static final String POST_USER_SEND_VERIFYCODE = BASE_URL + "/user/sendVerifyCode";   //POST   发送登录验证码
    public static final String POST_USER_CHECK_VERIFYCODE = BASE_URL + "/user/checkVerifyCode";   //POST  验证验证码
    public static final String POST_OAUTH_LOGIN = BASE_URL + "/user/oauthLogin";   //POST   三方登录(手机 微信  qq )


    //个人中心
    public static final String GET_PERSON_MYCOURSE = BASE_URL + "/person/myCourses";   //GET    我的——我的课程
    public static final String GET_PERSON_LEARNNUMS = BASE_URL + "/person/learnNums";  //GET   我的——我的足迹
    public static final String GET_PERSON_LEARNDATA = BASE_URL + "/person/learnData";  //GET  我的—・我的学习数据
    public static final String POST_PERSON_UPLOAD_HEADIMG = BASE_URL + "/person/uploadHeadImg"; //POST   我的-上传头像
    public static final String GET_PERSON_MY_COMMITS = BASE_URL + "/person/myCommits"; //GET    我的-我的评论
    public static final String GET_PERSON_MY_COLLECTION = BASE_URL + "/person/myCollection";  //GET    我的收藏
    public static final String POST_PERSON_FEEDBACK = BASE_URL + "/person/feedBack";  //POST    反馈
    public static final String POST_PERSON_UNBUNDOAUTHLOGIN = BASE_URL + "/person/unBundOauthLogin";   //POST   解绑三方
    public static final String GET_PERSON_SYSMSG_LIST = BASE_URL + "/person/sysMsgList"; //GET  系统消息列表
    public static final String GET_PERSON_BATCH_READ_SYS_MSG = BASE_URL + "/person/batchReadSysMsg"; //GET  系统消息批量标记已读
    public static final String GET_PERSON_MY_MAIN_PAGE = BASE_URL + "/person/myMainPage";   //GET  我的课程新版（大数据）
    public static final String GET_PERSON_STUDY_PLAN_LIST = BASE_URL + "/person/studyPlanList";   //GET  学习计划（大数据）


    //大数据课程
    public static final String GET_COURSE_TYPE = BASE_URL + "/course/courseType";    //GET  获取课程类型
    public static final String GET_COURSE_DETAIL = BASE_URL + "/course/getCourseDetail";  //GET    获取课程详情
    public static final String GET_COURSE_COMMENT_LIST_NEW = BASE_URL + "/course/courseCommentListNew";   //GET  课程评论列表(新版，按时间排序)
    public static final String GET_COURSE_COURSESTAR = BASE_URL + "/course/courseStar"; //GET   喜欢课程
    public static final String GET_COURSE_TOPIC_SELECTALL_ORDELALL = BASE_URL + "/course/topicSelectAllOrDelAll"; //GET    热点话题 全选 全删
    public static final String GET_COURSE_THREEBRANCH_COURSE_DETAIL = BASE_URL + "/threebranch/getThreeBranchCourseDetail"; //GET  三支部课程详情

    public static final String GET_SEARCH_COURSE = BASE_URL + "/course/searchCourse";  //GET  搜索
    public static final String POST_ADD_FIRST_LEVEL_COMMENT = BASE_URL + "/course/addFirstLevelComment";  //POST  新增课程一级评论
    public static final String POST_COURSE_WATCH_COURSE_OFFLINE = BASE_URL + "/course/watchCourseOffLine";  //POST    判断是否可以观看课程（离线）
    public static final String GET_WATCH_COURSE = BASE_URL + "/course/watchCourse";  //GET    判断是否可以观看课程
    public static final String GET_ADKS_COURSE_DETAIL = BASE_URL + "/threebranch/getAdksCourseDetail";  //GET    三支部课程详情 (开课)
    public static final String POST_ADD_SECOND_LEVEL_COMMENT = BASE_URL + "/course/addSecondLevelComment"; //POST   添加课程平论，二级
    public static final String GET_LIKE_COMMENT = BASE_URL + "/course/likeComment";  //GET    点赞
    public static final String GET_HOTKEYS = BASE_URL + "/course/getHotKeys";  //GET    热点搜索词
    public static final String GET_FILTER_COURSE = BASE_URL + "/course/filterCourse";    //GET   筛选课程
    public static final String GET_ABOUT_COURSE_LIST = BASE_URL + "/course/aboutCourseList";   //GET  获取手机下课程相关课程
    public static final String GET_SELECT_COURSE_AND_UNSELECT = BASE_URL + "/course/selectAndUnselCourse";   //GET  增加与删除选修课程
    public static final String GET_OPERATE_COURSE = BASE_URL + "/course/operateCourse";   //GET  获取课程状态（用于大数据-直接进入选中课程状态）
    public static final String GET_CANCEL_STATUS = BASE_URL + "/course/cancelStatus";   //取消状态


    //线下培训
    public static final String GET_TRAIN_LIST = BASE_URL + "/train/trainList";  //GET  线下培训列表
    public static final String GET_TRAIN_INFO  = BASE_URL + "/train/trainInfo";  //GET   线下培训详情
    public static final String POST_TRAIN_SIGNED_IN = BASE_URL + "/train/signIn"; //POST 签到
    public static final String GET_TRAIN_DATA_LIST = BASE_URL + "/train/trainDataList";  //GET   培训线下资料列表
    public static final String GET_TRAIN_SIGNED_LIST = BASE_URL + "/train/signedList";  //GET   签到列表
    public static final String GET_TRAIN_MESSAGE_LIST = BASE_URL + "/train/messageList";  //GET  线下培训消息列表
    public static final String GET_TRAIN_BATCH_READ_MESSAGE = BASE_URL + "/train/batchReadMessage";  //GET   全部以读消息
    public static final String GET_TRAIN_PHOTO_LIST = BASE_URL + "/train/trainPhotoList";  //GET  线下培训照片列表
    public static final String POST_TRAIN_UPLOAD_PHOTO = BASE_URL + "/train/uploadTrainPhoto";  //POST    上传照片
    public static final String GET_TRAIN_TEACHER_LIST = BASE_URL + "/train/trainTeacherList";  //GET    老师列表
    public static final String GET_TRAIN_STUDENT_LIST = BASE_URL + "/train/trainStudentList";   //GET   学生列表


    //挑战
    public static final String GET_CHALLENGE_LEITAI_LIST = BASE_URL + "/challenge/leitaiList";  //GET   累胎列表
    public static final String POST_CHANLLENGE_LEITAISUBMIT = BASE_URL + "/challenge/leitaiSubmit";  //POST   累胎答题提交
    public static final String GET_CHANLLENGE_BUILD_LEI_TAI = BASE_URL + "/challenge/buildLeiTai";  //GET     累胎题目生成
    public static final String GET_CHANLLENGE_BUILD_GUAN_QIA = BASE_URL + "/challenge/buildGuanQia";  //GET    关卡题目生成
    public static final String GET_CHALLENGE_CHUANGGUAN_LIST = BASE_URL + "/challenge/chuangGuanList";  //GET   闯关列表
    public static final String GET_CHALLENGE_CHUANGGUAN_RANK = BASE_URL + "/challenge/chuangGuanRank";  //GET     闯关排行榜
    public static final String POST_CHANLLENGE_GUANQIASUBMIT = BASE_URL + "/challenge/guanQiaSubmit";  //POST   关卡提交
    public static final String GET_CHALLENGE_LEITAI_RANK = BASE_URL + "/challenge/leiTaiRank";  //GET  累胎挑战排行榜
    public static final String GET_CHALLENGE_FIGHTWITHROBOT = BASE_URL + "/challenge/fightWithRobot";  //GET   人机大战接口
    public static final String POST_CHANLLENGE_FIGHTWITHROBOTSUBMIT = BASE_URL + "/challenge/fightWithRobotSubmit";  //POST   人机大战答题提交


    //考试
    public static final String GET_EXAM_MY_EXAM_LIST = BASE_URL +"/exam/myExamList";  //GET        获取考试列表
    public static final String GET_EXAM_BUILD_EXAM = BASE_URL +"/exam/buildExam";      //GET     生成考试试卷
    public static final String POST_EXAM_SUBMIT_ANSWERS = BASE_URL + "/exam/submitAnswers";    //POST     提交答卷
    public static final String GET_EXAM_BUILD_MY_EXAM = BASE_URL + "/exam/buildMyExam";    //GET     我的考试重做
    public static final String GET_EXAM_COURSE_EXAM_SCORE = BASE_URL +"/exam/courseExamScore";  //GET    课程考试分数接口
    public static final String GET_EXAM_MY_EXAM_RECORD = BASE_URL +"/exam/myExamRecond";        //  我的考试记录列表
    public static final String GET_EXAM_LOOK_EXAM_PAPER = BASE_URL +"/exam/lookExamPaper";      //GET    查看已交试卷
    public static final String GET_EXAM_BUILD_MY_TEST = BASE_URL +"/exam/buildMyTest";          //GET     我的测试重做
    public static final String POST_EXAM_PAUSE_EXAM = BASE_URL +"/exam/pauseExam";              //POST     暂停考试
    public static final String POST_EXAM_SUBMIT_SINGLE_ANSWER = BASE_URL +"/exam/submitSingleAnswer";  //POST   单次答案提交
    public static final String GET_EXAM_SUBMIT_PAPER = BASE_URL +"/exam/submitPaper";          //交卷

}
