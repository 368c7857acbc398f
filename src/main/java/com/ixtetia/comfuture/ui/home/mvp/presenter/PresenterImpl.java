/*
 * Turns the home and course screens' requests into network calls, and the raw JSON answers into
 * typed values for the view. Each public method passes its arguments and a NetCallBack to the
 * IModel built in the constructor. When the answer arrives, onSuccess reads the top-level code and
 * message with org.json. Only when code is 0 does it pull out the data part, by hand or with Gson,
 * and it then calls the IView method of the same name. Values the answer does not carry, such as
 * the search term or playback context, are captured from the request arguments and handed back
 * with it. Network and parse failures reach IView.getError in some methods and only the log in
 * others; the lesson detail method also flattens the course outline and picks the entry to start
 * from.
 */
package com.ixtetia.comfuture.ui.home.mvp.presenter;

import com.google.gson.Gson;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeCategoryBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.entity.PdfDownloadBean;
import com.ixtetia.comfuture.ui.home.entity.SearchResultBean;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.model.IModel;
import com.ixtetia.comfuture.ui.home.mvp.model.ModelImpl;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every callback writes straight to the view passed to the constructor. Each request's values live
 * only in its own callback's locals and captured arguments, so requests share nothing inside this
 * class but the two fields.
 */
public class PresenterImpl implements IContract.IPresenter {
    /**
     * Receives every result and error; set once in the constructor.
     */
    IContract.IView iView;
    /**
     * Performs the actual requests; built here as a ModelImpl, so the model is fixed by the
     * constructor and not supplied by callers.
     */
    IModel iModel;

    /**
     * Stores the view and builds the model; requests can be issued as soon as this returns.
     */
    public PresenterImpl(IContract.IView view) {
        iView = view;
        iModel = new ModelImpl();
    }

    /**
     * Requests a page of goods for the given id (start, limit) and maps each entry of
     * data.goods_list to a LiveGoodsBean in the order the server sent. There is no empty-answer
     * check here, so an empty body fails in the JSONObject constructor and is reported through
     * getError.
     */
    @Override
    public void getLiveBuyLink(String id, int start, int limit, String token) {
        // The model answers later through onSuccess or onError, so this method returns before any
        // view method runs.
        iModel.getLiveBuyLink(id, start, limit, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("获取直播购买链接P", json);
                // These defaults reach the view when code is not 0: totalNum stays 0 and the list
                // stays null. A code 0 answer with no goods instead yields an empty list.
                int code = 0;
                String message = null;
                int totalNum = 0;
                List<LiveGoodsBean> liveGoodsBeans = null;
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt and getString throw when code or message is missing, so an answer
                    // lacking either goes to the catch block rather than to the view's result
                    // method.
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 0) {
                        liveGoodsBeans = new ArrayList<>();
                        JSONObject data = object.getJSONObject("data");
                        // totalNums is read separately from goods_list, so it need not equal the
                        // number of beans built for this page.
                        totalNum = data.getInt("totalNums");
                        JSONArray goodsLists = data.getJSONArray("goods_list");
                        for (int i = 0; i < goodsLists.length(); i++) {
                            JSONObject item = goodsLists.getJSONObject(i);
                            // Every item field is read with getString, so a missing key on any one
                            // item throws and the whole page goes to getError with no partial
                            // list.
                            String productId = item.getString("productId");
                            String goodsName = item.getString("goods_name");
                            String price = item.getString("price");
                            String realPrice = item.getString("realPrice");
                            String goodsCover = item.getString("goods_cover");
                            String courseId = item.getString("courseId");
                            liveGoodsBeans.add(new LiveGoodsBean(productId, goodsName, price, realPrice, goodsCover, courseId));
                        }
                    }
                    // Called for any parsed code, including non-zero ones, so the view decides how
                    // to show an error code and message.
                    iView.getLiveBuyLink(code, message, totalNum, liveGoodsBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures are passed on, so the view hears about them the same way as
                    // network errors.
                    iView.getError(e.getMessage());
                }


            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取直播购买链接P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Runs a paged search and hands the view two lists, courses and surprise, plus the total, all
     * read from the Gson-mapped SearchResultBean. The search text is sent back with the result, so
     * the view gets the term that produced it.
     */
    @Override
    public void getSearchLessons(String search, int page, int perPage) {
        iModel.getSearchLessons(search, page, perPage, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("获取搜索课程P", json);
                int code = 0;
                String message = null;
                List<HomeItemBean> courses = null;
                List<HomeItemBean> surprise = null;
                int total = 0;
                try {
                    // org.json reads the envelope first, and the full Gson mapping runs only when
                    // code is 0, so error answers need not match SearchResultBean's shape.
                    JSONObject object = new JSONObject(json);
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 0) {
                        SearchResultBean searchResultBean = new Gson().fromJson(json, SearchResultBean.class);
                        SearchResultBean.DataBean data = searchResultBean.getData();
                        courses = data.getCourses();
                        surprise = data.getSurprise();
                        total = data.getTotal();
                    }
                    // When code is not 0, both lists are null and total is 0.
                    iView.getSearchLessons(code, message, courses, surprise, search, total);
                } catch (JSONException e) {
                    // A malformed answer only prints the stack trace; the view receives neither a
                    // result nor getError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取搜索课程P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Fetches the popular search labels and passes the data.search list of the Gson-mapped
     * HotSearchBean, null when code is not 0.
     */
    @Override
    public void getHotLabel() {
        iModel.getHotLabel(new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("大家都在搜P", json);
                int code = 0;
                String message = null;
                List<HotSearchBean.DataBean.SearchBean> search = null;
                try {
                    JSONObject object = new JSONObject(json);
                    code = object.getInt("code");
                    message = object.getString("message");
                    if (code == 0) {
                        HotSearchBean hotSearchBean = new Gson().fromJson(json, HotSearchBean.class);
                        // getData() is used directly, so a code 0 answer whose data is absent
                        // fails during this line.
                        search = hotSearchBean.getData().getSearch();
                    }
                    iView.getHotLabel(code, message, search);
                } catch (JSONException e) {
                    // A malformed answer only prints the stack trace; no view method runs.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A network failure is only logged; the view receives no callback for this
                // request.
                LogcatUtil.d("大家都在搜P", error);
            }
        });

    }

    /**
     * Asks for course titles matching the typed text and copies each string of data.course_title
     * into a new list in order. The typed title is returned alongside, so the view knows which
     * input the suggestions belong to.
     */
    @Override
    public void getLikeSearch(String title) {
        iModel.getLikeSearch(title, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("模糊匹配结果P", json);
                int code = 0;
                String message = null;
                List<String> courseTitle = null;
                try {
                    JSONObject object = new JSONObject(json);
                    code = object.getInt("code");
                    message = object.getString("message");
                    // Only a code 0 answer builds a list: an empty course_title gives an empty
                    // list, and any other code gives null.
                    if (code == 0) {
                        courseTitle = new ArrayList<>();
                        JSONObject data = object.getJSONObject("data");
                        JSONArray courseTitleLists = data.getJSONArray("course_title");
                        for (int i = 0; i < courseTitleLists.length(); i++) {
                            String item = courseTitleLists.getString(i);
                            courseTitle.add(item);
                        }
                    }
                    iView.getLikeSearch(code, message, courseTitle, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Failures are logged only; no view method runs.
                LogcatUtil.d("模糊匹配结果P", error);
            }
        });
    }

    /**
     * Loads the home page blocks in one request: tops, banner, recommended courses and course
     * categories, all taken from the Gson-mapped HomeRecommendBean.
     */
    @Override
    public void getHomeRecommendLesson() {
        iModel.getHomeRecommendLesson(new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("获取首页推荐课程P", json);
                // An empty body produces no view call at all, neither result nor error; only
                // non-empty text is parsed.
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    List<HomeRecommendBean.DataBean.TopsBean> topsBean = null;
                    List<HomeRecommendBean.DataBean.BannerBean> banner = null;
                    List<HomeItemBean> recommendCourse = null;
                    List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            HomeRecommendBean homeRecommendBean = new Gson().fromJson(json, HomeRecommendBean.class);
                            HomeRecommendBean.DataBean data = homeRecommendBean.getData();
                            topsBean = data.getTops();
                            banner = data.getBanner();
                            recommendCourse = data.getRecommentCourses();
                            courseCategory = data.getCourseCategory();
                        }
                        // All four lists are null when code is not 0.
                        iView.getHomeRecommendLesson(code, message, topsBean, banner, recommendCourse, courseCategory);
                    } catch (JSONException e) {
                        // A malformed answer only prints the stack trace; the view is not told.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取首页推荐课程P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Loads one page of courses for a category. start and limit select the page, and the view gets
     * the courses with the total from HomeCategoryBean.
     */
    @Override
    public void getHomeClassLessons(int start, int limit, int categoryId) {
        iModel.getHomeClassLessons(start, limit, categoryId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("获取首页分类课程P", json);
                // An empty body is skipped without any view call.
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    int total = 0;
                    List<HomeItemBean> courses = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            HomeCategoryBean homeClassLesson = new Gson().fromJson(json, HomeCategoryBean.class);
                            HomeCategoryBean.DataBean data = homeClassLesson.getData();
                            courses = data.getCourses();
                            total = data.getTotal();
                        }
                        // Courses are null and total is 0 when code is not 0.
                        iView.getHomeClassLessons(code, message, courses, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取首页分类课程P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Loads a course's detail and turns it into four results for the view: a LessonDetailInfoBean
     * with the course summary, a flat playlist of LessonListBean, the outline tree with its select
     * flags set, and the outline entry to start from. The id argument is stored in the info bean
     * as given, not taken from the answer.
     */
    @Override
    public void getLessonDetail(String id, String token) {
        iModel.getLessonDetail(id, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("获取课程详情页P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    List<OutLineBean> outLineBeanList = null;
                    LessonDetailInfoBean lessonDetailInfoBean = null;
                    // This list starts empty, so the view receives an empty playlist rather than
                    // null when code is not 0, while the outline and the info bean stay null.
                    List<LessonListBean> lessonListBeanList = new ArrayList<>();
                    OutLineBean selectPositionBean = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        // Everything below needs code 0; the Gson mapping reads the same text the
                        // envelope check already parsed.
                        if (code == 0) {
                            LessonDetailBean lessonDetailBean = new Gson().fromJson(json, LessonDetailBean.class);
                            LessonDetailBean.DataBean data = lessonDetailBean.getData();
                            //播放到的章节
                            String toLearnTask = data.getToLearnTask();
                            String courseSetId = data.getCourseSetId();
                            //封面
                            String cover = data.getCover();
                            //现在的价格
                            String currentPrice = data.getCurrentPrice();
                            //原始价格
                            String originPrice = data.getOriginPrice();
                            //学生数量
                            String studentNum = data.getStudentNum() + "";
                            //课程标题
                            String title = data.getTitle();
                            List<LessonDetailBean.DataBean.CoursesBean> courses = data.getCourses();
                            //直播时间(最近)
                            String startTime = data.getStartTime();
                            //多少人报名
                            String expectedNum = data.getExpectedNum();
                            //课程老师
                            List<LessonDetailBean.DataBean.TeachersBean> teachers = data.getTeachers();
                            //是否购买课程
                            boolean buy = data.isIs_buy();
                            //课程购买是否过期
                            boolean isBuyExpiry = data.isIsbuyExpiry();
                            String cetBanner = data.getCetBanner();
                            String mSummary = data.getMSummary();
                            //是否属于年卡
                            boolean isMemberNonExpired = data.isIsMemberNonExpired();
                            //是否已经收藏
                            boolean is_favorite = data.isIs_favorite();
                            //是否打折
                            int isOriginPrice = data.getIsOriginPrice();
                            //是否支持优惠卡
                            int is_show_teacher_code = data.getIs_show_teacher_code();
                            //是否有优惠卡
                            String teacherCode = data.getTeacher_code();

                            int isCourseMate = data.getIsCourseMate();

                            String mateUrl = data.getMate_url();
                            // The constructor takes these values by position, so their order here
                            // must match LessonDetailInfoBean's parameter list; the request id
                            // comes first.
                            lessonDetailInfoBean = new LessonDetailInfoBean(id, courseSetId, cover, currentPrice, originPrice, studentNum,
                                    title, courses, startTime, expectedNum, teachers, buy, isBuyExpiry,
                                    cetBanner, mSummary, isMemberNonExpired, is_favorite, isOriginPrice,
                                    is_show_teacher_code, teacherCode,isCourseMate,mateUrl);
                            //课表的具体信息
                            outLineBeanList = data.getCourseItems();
                            // Walks the outline two levels deep: each top-level entry is added to
                            // the playlist, then each entry of its own list right after it, so the
                            // playlist follows reading order. For example, chapter A holding a1
                            // and a2, followed by B, gives the playlist A, a1, a2, B. Entries
                            // below the second level are not visited.
                            for (int i = 0; i < outLineBeanList.size(); i++) {
                                LessonListBean lessonListBean = new LessonListBean();

                                OutLineBean outLineBean = outLineBeanList.get(i);
                                // Only top-level entries have their show flag cleared here; nested
                                // entries keep the value the mapping gave them.
                                outLineBean.setShow(false);
                                // The outline entry and its playlist entry each get their own
                                // PdfDownloadBean, built from the same materials.
                                outLineBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBean.getMaterials()));
                                // Marks the entry whose id equals toLearnTask; when several match,
                                // the last one visited wins because the loop keeps going. A null
                                // toLearnTask matches nothing, which leaves the choice to
                                // getSelectPositionBean.
                                if (outLineBean.getId().equals(toLearnTask)) {
                                    outLineBean.setSelect(true);
                                    selectPositionBean = outLineBean;
                                } else {
                                    outLineBean.setSelect(false);
                                }
                                lessonListBean.setCourseId(outLineBean.getCourseId());
                                lessonListBean.setVideoId(outLineBean.getId());
                                // Title and cover are the course's and are shared by every
                                // playlist entry; the entry's own name goes into subTitle.
                                lessonListBean.setTitle(title);
                                lessonListBean.setCover(cover);
                                lessonListBean.setMediaUri(outLineBean.getMediaUri());
                                lessonListBean.setSubTitle(outLineBean.getLessonTitle());
                                lessonListBean.setMediaSource(outLineBean.getMediaSource());
                                lessonListBean.setStartTime(outLineBean.getStartTime());
                                lessonListBean.setEndTime(outLineBean.getEndTime());
                                // Names change between the two beans here and below: status
                                // becomes publishStatus, lessonType becomes playType, and task_url
                                // becomes testpaper_url.
                                lessonListBean.setPublishStatus(outLineBean.getStatus());
                                lessonListBean.setPlayType(outLineBean.getLessonType());
                                lessonListBean.setReplayStatus(outLineBean.getReplayStatus());
                                lessonListBean.setRoomId(outLineBean.getRoom_id());
                                lessonListBean.setActivityId(outLineBean.getActivityId());
                                lessonListBean.setWatchTime(outLineBean.getWatchTime());
                                lessonListBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBean.getMaterials()));
                                lessonListBean.setTestpaper_url(outLineBean.getTask_url());
                                lessonListBeanList.add(lessonListBean);

                                // getList is used without a null check, so each top-level entry
                                // must carry a list, possibly empty; a null list would throw here.
                                List<OutLineBean> outLineBeanList1 = outLineBean.getList();
                                for (int j = 0; j < outLineBeanList1.size(); j++) {
                                    LessonListBean lessonListBean1 = new LessonListBean();
                                    OutLineBean outLineBean1 = outLineBeanList1.get(j);
                                    outLineBean1.setPdfDownloadBeans(new PdfDownloadBean(outLineBean1.getMaterials()));
                                    // Same selection rule as the top level, so a nested match can
                                    // replace an earlier top-level one.
                                    if (outLineBean1.getId().equals(toLearnTask)) {
                                        outLineBean1.setSelect(true);
                                        selectPositionBean = outLineBean1;
                                    } else {
                                        outLineBean1.setSelect(false);
                                    }

                                    lessonListBean1.setCourseId(outLineBean1.getCourseId());
                                    lessonListBean1.setVideoId(outLineBean1.getId());
                                    lessonListBean1.setTitle(title);
                                    lessonListBean1.setCover(cover);
                                    lessonListBean1.setMediaUri(outLineBean1.getMediaUri());
                                    lessonListBean1.setSubTitle(outLineBean1.getLessonTitle());
                                    lessonListBean1.setMediaSource(outLineBean1.getMediaSource());
                                    lessonListBean1.setStartTime(outLineBean1.getStartTime());
                                    lessonListBean1.setEndTime(outLineBean1.getEndTime());
                                    lessonListBean1.setPublishStatus(outLineBean1.getStatus());
                                    lessonListBean1.setPlayType(outLineBean1.getLessonType());
                                    lessonListBean1.setReplayStatus(outLineBean1.getReplayStatus());
                                    lessonListBean1.setRoomId(outLineBean1.getRoom_id());
                                    lessonListBean1.setActivityId(outLineBean1.getActivityId());
                                    lessonListBean1.setWatchTime(outLineBean1.getWatchTime());
                                    lessonListBean1.setPdfDownloadBeans(new PdfDownloadBean(outLineBean1.getMaterials()));
                                    lessonListBean1.setTestpaper_url(outLineBean1.getTask_url());
                                    lessonListBeanList.add(lessonListBean1);
                                }

                            }
                            // Runs after the whole walk, so a match anywhere in the outline takes
                            // priority over the fallback.
                            selectPositionBean = getSelectPositionBean(outLineBeanList, selectPositionBean);

                        }
                        // Called for every parsed answer; when code is not 0, the view gets null
                        // info, null outline, an empty playlist and a null selection.
                        iView.getLessonDetail(code, message, lessonDetailInfoBean, lessonListBeanList, outLineBeanList, selectPositionBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failures reach the view as errors.
                        iView.getError(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取课程详情页P", error);
                iView.getError(error);
            }
        });
    }

    // Without a task to continue, the first "lesson" entry (top level or nested) becomes the selection
    private OutLineBean getSelectPositionBean(List<OutLineBean> outLineBeans, OutLineBean selectPositionBean) {
        if (selectPositionBean == null) {
            // Scans top-level entries in order: a top-level lesson is returned at once; otherwise
            // that entry's children are searched before moving on. For example, chapter A holding
            // a non-lesson x and then lesson a1, followed by lesson B, returns a1, not B.
            for (int i = 0; i < outLineBeans.size(); i++) {
                OutLineBean outLineBean = outLineBeans.get(i);
                if (outLineBean.getType().equals("lesson")) {
                    // The flag is set on the returned bean itself, so the outline list handed to
                    // the view shows it as selected too.
                    outLineBean.setSelect(true);
                    return outLineBean;
                } else {
                    List<OutLineBean> list = outLineBean.getList();
                    for (int j = 0; j < list.size(); j++) {
                        OutLineBean outLineBean1 = list.get(j);
                        if (outLineBean1.getType().equals("lesson")) {
                            outLineBean1.setSelect(true);
                            return outLineBean1;
                        }
                    }
                }
            }
        }
        // Returns null when no lesson exists at either level; an already chosen entry also leaves
        // through here unchanged.
        return selectPositionBean;
    }

    /**
     * Posts the purchase body and reports only code and message; no data part is read, and the
     * view is called for every parsed code.
     */
    @Override
    public void buyLessons(String jsonBody, String token) {
        iModel.buyLessons(jsonBody, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("购买课程P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        iView.buyLessons(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failures reach the view as errors.
                        iView.getError(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("购买课程P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Posts an order body and, on code 0, returns data.sn as the order number; the payment methods
     * of this class take an sn as their first argument.
     */
    @Override
    public void createOrder(String jsonBody, String token) {
        iModel.createOrder(jsonBody, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("创建订单P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    String orderNum = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            // Only data.sn is read; any other data fields are ignored.
                            orderNum = data.getString("sn");
                        }
                        iView.createOrder(code, message, orderNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("创建订单P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Asks for an Alipay payment for order sn and passes data.alipay_order to the view, or null
     * when code is not 0. An empty body is skipped without a view call.
     */
    @Override
    public void aliPayOrder(String sn, int orderType, String token) {
        iModel.aliPayOrder(sn, orderType, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("支付宝支付P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    String orderNum = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            orderNum = data.getString("alipay_order");
                        }
                        iView.aliPayOrder(code, message, orderNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }

            }


            @Override
            public void onError(String error) {
                LogcatUtil.d("支付宝支付P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Requests a WeChat payment for order sn and packs the seven fields of data.wx_order into a
     * WeChatBean. Here an empty body is reported through getError with a fixed message of its own
     * instead of being skipped.
     */
    @Override
    public void weChatOrder(String sn, String token) {
        iModel.weChatOrder(sn, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("微信支付订单", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    WeChatBean weChatBean = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            JSONObject wxOrder = data.getJSONObject("wx_order");
                            // All seven keys are read with getString, so any missing one sends the
                            // whole answer to getError and no partial bean is built.
                            String appId = wxOrder.getString("appid");
                            String partnerId = wxOrder.getString("partnerid");
                            String prePayId = wxOrder.getString("prepayid"); //预支付订单号
                            String aPackage = wxOrder.getString("package");
                            String nonceStr = wxOrder.getString("noncestr"); //随机字符串
                            String timeStamp = wxOrder.getString("timestamp"); //时间戳
                            String sign = wxOrder.getString("sign"); //签名
                            weChatBean = new WeChatBean(appId, partnerId, prePayId, aPackage, nonceStr, timeStamp, sign);
                        }
                        // weChatBean is null when code is not 0.
                        iView.weChatOrder(code, message, weChatBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                } else {
                    iView.getError("接口返回数据为空");
                }

            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("微信支付订单", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Redeems a discount code and passes code and message straight to the view; a malformed answer
     * is only printed.
     */
    @Override
    public void discountConversion(String discountCode, String token) {
        iModel.discountConversion(discountCode, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("优惠券兑换P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        iView.discountConversion(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("优惠券兑换P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Lists the coupons for a course set by mapping the whole answer into DiscountListBean and
     * passing its data list, null when code is not 0. A malformed answer is only printed.
     */
    @Override
    public void discountCouponList(String courseSetId, String token) {
        iModel.discountCouponList(courseSetId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("优惠券列表P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    List<DiscountListBean.DataBean> data = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            data = new Gson().fromJson(json, DiscountListBean.class).getData();
                        }
                        iView.discountCouponList(code, message, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("优惠券列表P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Fetches a replay address for videoId. Only videoId and token go to the model; watchTime,
     * activityId, playType and the selected outline entry are captured by the callback and handed
     * back with play_url, so the view has the context of the request that produced it.
     */
    @Override
    public void lessonReplayUrl(String watchTime, String videoId, String activityId, String playType, String token, OutLineBean selectPositionBean) {
        iModel.lessonReplayUrl(videoId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("课程回放地址P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    String play_url = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            play_url = data.getString("play_url");
                        }
                        // Called for every parsed answer, with the captured context, even when
                        // play_url is null.
                        iView.lessonReplayUrl(code, message, play_url, watchTime, videoId, activityId, playType, selectPositionBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("课程回放地址P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Same shape as lessonReplayUrl, but against the live call: the context arguments ride along
     * unchanged, and the view gets data.play_url, or null when code is not 0.
     */
    @Override
    public void getLiveUrl(String watchTime, String videoId, String activityId, String playType, String token, OutLineBean selectPositionBean) {
        iModel.getLiveUrl(videoId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("获取直播地址P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    String play_url = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            play_url = data.getString("play_url");
                        }
                        iView.getLiveUrl(code, message, play_url, watchTime, videoId, activityId, playType, selectPositionBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取直播地址P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Fetches the download address data.url for a video and passes it to the view with code and
     * message; a malformed answer is only printed.
     */
    @Override
    public void getDownloadUr(String videoId, String token) {
        iModel.getDownloadUrl(videoId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("获取下载地址P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    String url = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            url = data.getString("url");
                        }
                        iView.getDownloadUr(code, message, url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取下载地址P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Posts a progress record and returns learnprogress, taskStatus and polyvIsEnabled. The type
     * argument is not sent; it is echoed back so the view knows which kind of record the answer
     * belongs to.
     */
    @Override
    public void lessonProgress(String jsonBody, String token, String type) {
        iModel.lessonProgress(jsonBody, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("课程进度记录P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    String learnprogress = null;
                    String taskStatus = null;
                    String polyvIsEnabled = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        // All three values stay null when code is not 0, and a code 0 answer
                        // missing any of them goes to the catch block with no view call.
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            learnprogress = data.getString("learnprogress");
                            taskStatus = data.getString("taskStatus");
                            polyvIsEnabled = data.getString("polyvIsEnabled");
                        }
                        iView.lessonProgress(code, message, learnprogress, type, taskStatus, polyvIsEnabled);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(String error) {
                // Network failures are only logged; the view receives nothing.
                LogcatUtil.d("课程进度记录P", error);
            }
        });
    }

    /**
     * Records progress of a task and returns its status and percentage. status is only a default:
     * it is sent to the view unchanged unless a code 0 answer supplies data.status.
     */
    @Override
    public void h5LessonProgress(String courseId, String taskId, String status, String token) {
        // Only courseId, taskId and token reach the model.
        iModel.h5LessonProgress(courseId, taskId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("题库课程进度记录P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    String taskStatus = status;
                    // Stays an empty string when code is not 0.
                    String processResult = "";
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            taskStatus = data.getString("status");
                            JSONObject percentResult = data.getJSONObject("percentResult");
                            // The percent is read as an int and turned into text; for example, 75
                            // gives "75". percentResult must be an object holding an int percent,
                            // or the answer is only printed and the view gets nothing.
                            processResult = percentResult.getInt("percent") + "";
                        }
                        iView.h5LessonProgress(code, message, processResult, taskStatus);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(String error) {
                // Failures are only logged.
                LogcatUtil.d("题库课程进度记录P", error);
            }
        });
    }

    /**
     * Adds the course set to the favourites and reports code and message. Network failures are
     * only logged and a malformed answer is only printed, so the view hears nothing in those
     * cases.
     */
    @Override
    public void goCollect(String courseSetId, String token) {
        iModel.goCollect(courseSetId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("收藏P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        iView.goCollect(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("收藏P", error);
            }
        });
    }

    /**
     * Removes the course set from the favourites, with the same reporting as goCollect: code and
     * message on success, and only logging or printing on failure.
     */
    @Override
    public void cancelCollect(String courseSetId, String token) {
        iModel.cancelCollect(courseSetId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("取消收藏P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        iView.cancelCollect(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("取消收藏P", error);
            }
        });
    }

    /**
     * Loads the details of an unpaid order; token comes before orderSn here and is passed to the
     * model in that same order. The view gets the data part of the Gson-mapped
     * NoPayOrderDetailInfoBean, null when code is not 0.
     */
    @Override
    public void nonPayOrderDetail(String token, String orderSn) {
        iModel.nonPayOrderDetail(token, orderSn, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                LogcatUtil.d("待支付订单P", json);
                if (!json.isEmpty()) {
                    int code = 0;
                    String message = null;
                    NoPayOrderDetailInfoBean.DataBean data = null;

                    try {
                        JSONObject object = new JSONObject(json);
                        code = object.getInt("code");
                        message = object.getString("message");
                        if (code == 0) {
                            NoPayOrderDetailInfoBean detailInfoBean = new Gson().fromJson(json, NoPayOrderDetailInfoBean.class);
                            data = detailInfoBean.getData();
                        }
                        iView.nonPayOrderDetail(code, message, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failures reach the view as errors.
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("待支付订单P", error);
                iView.getError(error);

            }
        });
    }

    /**
     * Uses the same model call as aliPayOrder but reports to iView.payOrder. There is no empty
     * check and no logging, so an empty or malformed body fails in the parser and goes to
     * getError.
     */
    @Override
    public void payOrder(String sn, int orderType, String token) {
        iModel.aliPayOrder(sn, orderType, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    // The data lookup runs only for code 0, so error answers need no data object;
                    // a code 0 answer without data.alipay_order throws and ends in getError.
                    iView.payOrder(code, object.getString("message"), code == 0 ? object.getJSONObject("data").getString("alipay_order") : null);
                } catch (JSONException e) {
                    iView.getError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                iView.getError(error);
            }
        });
    }
}
