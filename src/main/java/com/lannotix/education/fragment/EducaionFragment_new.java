/*
 * Shows a two-image banner that turns its own pages on a timer, above a pull-to-refresh list of
 * notices loaded page by page from a server. One Handler carries three flows. changePage messages
 * move the banner. getNotice messages start a background request for the current page number.
 * getNoticeResult messages deliver the parsed list, which is appended to the adapter and moves
 * page forward. getDataFlag is set while a request is open, so pull-down refresh and reaching the
 * last row don't start a second one. A touch listener registered with the host activity slides the
 * search bar out or back on vertical drags, and the animation callbacks fix the list's top margin
 * and clear the mIsAnim guard.
 */
package com.lannotix.education.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import appQc.Bean.Notice.NoticeBean;
import appQc.Param.Param;
import appQc.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lannotix.app.MyApplication;
import com.lannotix.educaiton.activity.EDU_ClassWebViewActivity;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.education.adapter.Mypager;
import com.lannotix.fragment.BaseFragment;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.zyhhg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.framelayout_education_new)
public class EducaionFragment_new extends BaseFragment implements Animator.AnimatorListener{

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.mylv)
    private PullToRefreshListView mylv;

    @ViewInject(R.id.search_layout)
    private View search_layout;

    private EducationActivity_New.MyOnTouchListener myOnTouchListener;

    private Mypager pagerAdapter;
    private NoticeAdapter adapter;
    private Handler handler;

    /**
     * x1 and x2 hold the horizontal positions of the last finger-down and finger-up on the banner;
     * their difference decides the swipe direction.
     */
    private float x1 = 0;
    private float x2 = 0;
    /**
     * Banner pages, filled with two ImageViews in initData; its size drives the wraparound
     * arithmetic in the touch and page listeners.
     */
    private ArrayList<View> view;

    private boolean mIsTitleHide = false;//默认标题未隐藏
    private boolean mIsAnim = false;//动画是否正在进行
    /**
     * lastY is updated on every handled MOVE, so each move is measured against the previous event
     * rather than the initial touch-down.
     */
    private float lastY = 0;
    private int durationTime = 100;//动画时长

    /**
     * True from the moment a getNotice request is sent until its result message arrives.
     */
    private boolean getDataFlag = false;
    /**
     * Next page to request, starting at 1; reset to 1 on pull-down and advanced only when a result
     * holds at least one item.
     */
    private int page = 1;
    private static final String showItemCount = "10";
    

    /**
     * Set on every handled MOVE; onAnimationEnd reads isDown to decide whether to restore the
     * list's margin.
     */
    private boolean isDown = false;
    private boolean isUp = false;

    /**
     * getNoticeResult is the message code the request runnable is told to report success with;
     * getNotice asks the handler to start a request.
     */
    private static final int getNoticeResult = 778;
    private static final int getNotice = 777;
    private CustomProgress mCustomProgress;
    private static final int changePage = 1;
    /**
     * Delay in milliseconds before the banner auto-advances, so 7000 is seven seconds per page.
     */
    private static int advertiseTime = 7000;

    public EducaionFragment_new() {
        super();
        // Created here so onResume can read its size even before initData has filled it.
        view = new ArrayList<View>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields; initData must
        // run after this because it uses viewPager, mylv and search_layout.
        View view = x.view().inject(this,inflater, container);
        initData();
        return view;
    }

    /**
     * ListView的第一行是否显示
     * @param listView
     * @return
     */
    public boolean isListViewReachTopEdge(final PullToRefreshListView listView) {  
        boolean result = false;  
        // No rows counts as being at the top; otherwise getChildAt(0) is the first attached
        // on-screen row, and isShown checks that it and its ancestors are visible.
        if (listView.getRefreshableView().getChildCount() == 0) {  
            result = true;  
        } else if (listView.getRefreshableView().getChildAt(0).isShown()) {  
            result = true;  
        }  
        return result;  
    }  
    
    
	@Override
	protected void initData() {
		//下拉刷新
		mylv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		// Created on the UI thread during onCreateView, so handleMessage runs there and may touch
		// views directly.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case changePage: {
					// obj carries the target page index as a boxed Integer.
					int item = (int) msg.obj;
					viewPager.setCurrentItem(item);
				}
					break;
				case getNotice:
                    // A new progress dialog is opened only when none exists or the previous one is
                    // no longer showing.
                    if (null == mCustomProgress || ! mCustomProgress.isShowing()) {
                        mCustomProgress = CustomProgress.show(getActivity(), "数据获取中...", false, null);
                    }
                    getDataFlag = true;
                    // The runnable is given this handler and getNoticeResult as its success code,
                    // and sends page, user id and rows as request parameters; the result comes
                    // back to the case below.
                    ExecutorService threadpool = Executors.newCachedThreadPool();
                    threadpool.execute(new UrlConnectionHandle(MyApplication.getInstance(),
                            handler, new TypeToken<List<NoticeBean>>(){}).setServiceType(1).
                            setSerletUrlPattern(Path.app_selectNoticeByNoticeTitieByPaging_AppQc_NoticeController).setMsgSuccess(getNoticeResult).addParam(Param.page,page+"").addParam(Param.usid, MyApplication.getUser_2().getUser_id()).addParam(Param.rows, showItemCount));

					break;
				case getNoticeResult:
                    if (null != mCustomProgress) {
                        mCustomProgress.dismiss();
                    }
                    // Cleared before the code check, so a failed request doesn't block later
                    // loads.
                    getDataFlag = false;

                    Bundle bundle = msg.getData();
                    String code = (String) bundle.get("code");
                    String mString = (String) bundle.get("msg");
                    // Only code "502" is taken as success here; any other code shows the msg text
                    // in a toast.
                    if (code.equals("502")) {
                        List<NoticeBean> list = (List<NoticeBean>) msg.obj;
                        // An empty page leaves page unchanged, so the next trigger asks for the
                        // same page again.
                        if (list == null || list.size() == 0) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Example: the first load sends page=1 and gets 10 items, so page becomes
                        // 2 and the next last-row event requests page 2.
                        page ++;
                        // New items are appended in place to the adapter's own list; setList then
                        // stores the same reference.
                        List<NoticeBean> temp = adapter.getList();
                        for (NoticeBean noticeBean : list) {
                            temp.add(noticeBean);
                        }
                        adapter.setList(temp);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyApplication.getInstance(), mString, Toast.LENGTH_SHORT).show();
                    }
				}
			}
		};
		
		pagerAdapter = new Mypager();
		viewPager.setAdapter(pagerAdapter);
		
		// 监听手指的抬起,通过每个界面抬起时的横坐标差判断屏幕滑动
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x1 = event.getX();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {//手指抬起
					x2 = event.getX();
					Message message = handler.obtainMessage();
					message.what = changePage;
					// Threshold of 50 px: touch-down at x=300 and release at x=200 gives 100, a
					// left swipe. On the last page (index 1 of 2) item becomes 2, equal to the
					// size, so it wraps to 0.
					if (x1 - x2 > 50) {//向左滑动
						// Drops the pending auto-advance; onPageSelected schedules a fresh one
						// after the manual change.
						handler.removeMessages(changePage);
						int item = viewPager.getCurrentItem();
						item = item + 1;// 下一页
						if (item == view.size()) {
							message.obj = 0;
						} else {
							message.obj = item;
						}
						handler.sendMessage(message);
					} else if (x2 - x1 > 50) {//向右滑动
						handler.removeMessages(changePage);
						int item = viewPager.getCurrentItem();
						item = item - 1;// 上一页
						// Going back from page 0 gives -1, which wraps to size-1, the last page.
						if (item == -1) {
							message.obj = view.size() - 1;
						} else {
							message.obj = item;
						}
						handler.sendMessage(message);
					}
				}
				return true;
			}
		});
		
		// Runs for i=1 and i=2, building exactly two banner images.
		for (int i = 1; i < 3; i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			if (i == 1) {
				imageView.setImageResource(R.drawable.adver_top1);
			} else if (i == 2) {
				imageView.setImageResource(R.drawable.adver_top2);
			}
			view.add(imageView);
		}

		pagerAdapter.changData(view);//将view集合传递给适配器
        viewPager.requestDisallowInterceptTouchEvent(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// Each selection queues the following page after advertiseTime, which keeps auto-play
			// going: selecting 0 queues 1, and selecting the last page queues 0.
			@Override
			public void onPageSelected(int position) {
				Message message = handler.obtainMessage();
				message.what = changePage;
				if (position == view.size() - 1) {
					message.obj = 0;
				} else {
					message.obj = position + 1;
				}
				handler.sendMessageDelayed(message, advertiseTime);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
		// Starts with an empty list that the getNoticeResult case appends into.
		adapter = new NoticeAdapter(getContext(), new ArrayList<NoticeBean>());
		// The two true flags pause image loading while the list scrolls and while it flings.
		mylv.setOnScrollListener(new PauseOnScrollListener(adapter.getImageLoader(), true, true));
        mylv.setAdapter(adapter);
        
        initListener();
        
        mylv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // doInBackground runs on a worker thread, so the list clearing is posted to the
                // handler. The getNotice message is queued after it, so clearing runs before the
                // request starts. onPostExecute ends the pull indicator at once, before the data
                // arrives.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (! getDataFlag) {
                            page = 1;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getList().clear();
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            handler.obtainMessage(getNotice).sendToTarget();
                        }
                        return null;
                    }
 
                    @Override
                    protected void onPostExecute(Void result) {
                        if (refreshView.isRefreshing()) {
                            refreshView.onRefreshComplete();
                        }
                    }
                }.execute();
            }
 
            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            }
        });

        mylv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener(){
            @Override
            public void onLastItemVisible() {
                if (! getDataFlag) {
                    handler.obtainMessage(getNotice).sendToTarget();
                }
            }
        });
        // First load on creation; this one does not check getDataFlag.
        handler.obtainMessage(getNotice).sendToTarget();
	}
	
	/**
     * 回到该Fragment时从第一页重新开始轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != viewPager && 0 < view.size()) {
            viewPager.setCurrentItem(0);
            if (1 < view.size()) {
            	 /*发送修改图片的通知*/
                handler.sendMessageDelayed(handler.obtainMessage(changePage,1), advertiseTime);
            }
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes queued banner moves so the handler doesn't call setCurrentItem on a pager whose
        // view is gone.
        handler.removeMessages(changePage);
    }

    /**
     * fragment中订阅自定义的触摸事件
     */
    private void initListener() {
        // The host activity forwards its dispatched touch events here; the helper always returns
        // false.
        myOnTouchListener = new EducationActivity_New.MyOnTouchListener() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return dispathTouchEvent(ev);
            }
        };

        ((EducationActivity_New) getActivity()).registerMyOnTouchListener(
        		myOnTouchListener);
    }
    
    
    //监听事件处理
    private boolean dispathTouchEvent(MotionEvent event) {
        boolean flag = false;
        // While a bar animation runs, every event is ignored, including DOWN, so lastY keeps its
        // old value.
        if (! mIsAnim) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    // dY is compared with an 8 px threshold. Example: lastY=500 and y=490 gives
                    // dY=10 on an upward move, which hides the bar if it is showing.
                    float dY = Math.abs(lastY - y);
                    boolean down;
                    if (y > lastY){
                        down = true;
                    } else {
                        down = false;
                    }
                    lastY = y;

                    //向上滑动大于一定幅度标题栏动画隐藏,向下滑动大于一定幅度并到了最顶部实用动画出现，小于一定不动
                    isUp = dY > 8 && !mIsTitleHide && !down;
                    isDown =  dY > 8 && mIsTitleHide && down;
                    if (isUp) {
                        // Slides the search bar up by its own height; the list's top margin drops
                        // to 0 at once so the list fills the freed space.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(search_layout, "translationY", 0
                                ,-search_layout.getHeight());
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(durationTime);
                        animator.start();
                        
                        // Added after start; onAnimationEnd uses it to clear mIsAnim and, for a
                        // reveal, restore the margin.
                        animator.addListener(this);
                        
                        setMarginTop(0);
                    } else if (isDown && isListViewReachTopEdge(mylv)){
                        ObjectAnimator animator = ObjectAnimator.ofFloat(search_layout, "translationY", -search_layout.getHeight(),0);
                        animator.setDuration(durationTime);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.start();
                        
                        animator.addListener(this);
                    } else {
                        // Small moves, or moves whose direction doesn't match the bar's state,
                        // leave mIsTitleHide and mIsAnim unchanged.
                        break;
                    }
                    // State flips only when an animation has just started; mIsAnim blocks further
                    // moves until it ends.
                    mIsTitleHide = !mIsTitleHide;
                    mIsAnim = true;
                    break;
                default:
                    break;
            }
        }
        return flag;
    }
    
    /**
     * 设置ListView聚上上部的距离
     * @param topMargin
     */
    public void setMarginTop(int topMargin){
        // Builds fresh MATCH_PARENT params instead of editing the current ones, so afterwards only
        // the size and top margin are set.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParam.setMargins(0,topMargin,0,0);
        mylv.setLayoutParams(layoutParam);
        mylv.invalidate();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // isDown still holds the value from the move that started this animation, because moves
        // are ignored while mIsAnim is true.
        if (isDown){
            setMarginTop(search_layout.getHeight());
        }
        mIsAnim = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        
    }
    
    /**
     * Binds NoticeBean rows to item views and sets up the shared ImageLoader singleton the first
     * time it is built.
     */
    private class NoticeAdapter extends BaseAdapter {

        private List<NoticeBean> list;
        private Context context;
        private DisplayImageOptions options;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        
        public class ViewHolder{
        	private TextView notice_time;
        	
			private ImageView notice_img;
			
			private TextView notice_title;
			
			private TextView notice_content;
        	
        }
        
        @SuppressWarnings("deprecation")
		public NoticeAdapter(Context context, List<NoticeBean> list) {
            this.list=list;
            this.context=context;
           
          //初始化imageloader
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.icon_notice)			            //加载图片前的显示图片
                    .showImageForEmptyUri(R.drawable.icon_notice)	            //图片地址为空时显示的图片
                    .showImageOnFail(R.drawable.icon_notice)     //图片加载或解码失败显示的图片
                    .cacheInMemory(true)                                    	//是否缓存进内存
                    .cacheOnDisc(true)                                     	//是否缓存进硬盘卡
                    .imageScaleType(ImageScaleType.NONE) //图片的缩放方式
                    .bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型
                    .delayBeforeLoading(100)                                   //下载前的延迟时间
                    .build();                                                //创建配置项类

            // Disc cache folder, built from the path SDCardUtil supplies.
            File cacheDir = StorageUtils.getOwnCacheDirectory(context, SDCardUtil.getInstance()
                    .getPovertySavePath()); //获取到缓存的目录地址
            ImageLoaderConfiguration config =
                    new ImageLoaderConfiguration.Builder(context)
                            .memoryCacheExtraOptions(480, 800) // 可以缓存的的最大长宽
                            .threadPoolSize(3) //线程池内加载的解析作图片的数量
                            .threadPriority(Thread.NORM_PRIORITY - 2) //线程池加载队列的优先级
                            .denyCacheImageMultipleSizesInMemory() //同一图片不在内存中缓存多种尺寸
                            .memoryCache(new LruMemoryCache(5 * 1024 * 1024)) //可以缓存的内存大小
                            .memoryCacheSize(5 * 1024 * 1024) //内存缓存的最大值
                            .discCacheSize(50 * 1024 * 1024)  //硬盘缓存的最大值
                            .discCacheFileNameGenerator(new Md5FileNameGenerator()) //通过Md5加密文件名
                            .tasksProcessingOrder(QueueProcessingType.LIFO) //队列加载的类型
                            .discCacheFileCount(100) //硬盘缓存文件数量的最大值
                            .discCache(new UnlimitedDiscCache(cacheDir))
                            .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) //默认的
                            .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) //连接超时5秒，读取超时30秒
                            .writeDebugLogs() //打印debug log
                            .build(); //开始构建
            // The configuration is applied only if the singleton isn't set up yet; later adapters
            // reuse the existing setup.
            if (!imageLoader.isInited()) {
                this.imageLoader.init(config);
            }

        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return null == list ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	ViewHolder viewHolder;
        	if (convertView == null) {
        		viewHolder = new ViewHolder();
        		convertView = LayoutInflater.from(context).inflate(R.layout.adapt_notice_item, null);
        		viewHolder.notice_time = (TextView) convertView.findViewById(R.id.notice_time);
        		viewHolder.notice_img = (ImageView) convertView.findViewById(R.id.notice_img);
        		viewHolder.notice_title = (TextView) convertView.findViewById(R.id.notice_title);
        		viewHolder.notice_content = (TextView) convertView.findViewById(R.id.notice_content);
        	} else {
        		viewHolder = (ViewHolder) convertView.getTag();
        	}
        	
        	//处理数据
        	String JimageString = list.get(position).getNurl();
        	if (TextUtils.isEmpty(JimageString) || "null".equals(JimageString)) {
        		JimageString = "drawable://" + R.drawable.icon_notice;
			}
            ImageAware imageAware = new ImageViewAware(viewHolder.notice_img, false);
            imageLoader.displayImage(JimageString, imageAware, options);
            viewHolder.notice_title.setText(checkValue(list.get(position).getNtitle()));
            viewHolder.notice_time.setText(checkValue(list.get(position).getNtime()));
            String content = checkValue(list.get(position).getNcontext());
            // Html.fromHtml parses markup in the content, and toString drops the spans, so the row
            // shows plain text.
            Spanned s = Html.fromHtml(content, null, null);
            viewHolder.notice_content.setText(s.toString());
            convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 String id = (String) v.getTag(R.id.tag_first);// 通知id
                     // Builds the detail URL with usid and nid query parameters and passes it to
                     // the web view activity under Config.bundle_content.
                     String path =
                             Config.appQc_url
                             + Path.app_selectNoticeByNid_AppQc_Notice + "?usid="
                             + MyApplication.getUser_2().getUser_id() + "&nid="
                     		+ id;
                     Intent intent = new Intent();
                     intent.setClass(v.getContext(),
                    		 EDU_ClassWebViewActivity.class);
                     intent.putExtra(Config.bundle_content, path);
                     v.getContext().startActivity(intent);
                     ((Activity)context ).overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
				}
			});
            
            convertView.setTag(viewHolder);
            // Keyed by tag_first, so the notice id sits beside the ViewHolder in the default tag
            // instead of replacing it.
            convertView.setTag(R.id.tag_first, list.get(position).getNid());
            
            return convertView;
        }

        public List<NoticeBean> getList() {
            return list;
        }

        public void setList(List<NoticeBean> list) {
            // Replaces the reference only; callers must call notifyDataSetChanged themselves.
            this.list = list;
        }

        public String checkValue(String value){
            // Null or empty values become "".
            value = TextUtils.isEmpty(value)?"":value;
            return value;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }
	

}
