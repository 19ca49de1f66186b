/*
 * Hosts a full-screen WebView whose start address is fetched from the network at launch, and
 * rewrites the pages it shows by injecting scripts while they load. onCreate sets up the WebView,
 * a connectivity receiver, a retry button and a banner ad. If the network is available it then
 * starts two fetches: an EMyTask whose result reaches mHandler and handleStr, and a background
 * thread that splits a downloaded config block on commas into list and posts to handlerone. The
 * handler from getHandler loads either the address taken from list or a fixed fallback host, then
 * calls init_allvalue, which reads bar sizes and title/address pairs from list and builds title
 * tabs. xWebChromeClient moves full-screen video into videoview and back, and onKeyDown sends the
 * back key first to that video view, then to web history, then to finish.
 */
package kaixin.diantai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import gdtong.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kaixin.diantai.utils.NetworkUtils;

public class EWebActivity extends Activity implements UnifiedBannerADListener{



	private ENetworkChange networkChange;//这是自定义一个类，用来管理网络状态的
	private IntentFilter intentFilter;//主要用来管理网络状态的

	/**
	 * Message codes for the countdown handler: TICK is posted on every timer run, TIME_IS_UP once
	 * the count reaches zero.
	 */
	private static final int MSG_WHAT_TIME_IS_UP = 0x01;
	private static final int MSG_WHAT_TIME_TICK = 0x02;

	Constants mgdt;
	private FrameLayout videoview;
	private WebView videowebview; 
	private View xCustomView;
	private Button mTopBar;
	private TextView tv1;
	Button mButton;
	private Button mbutton1;
	private WebChromeClient.CustomViewCallback xCustomViewCallback; 
	private xWebChromeClient xwebchromeclient;
	private TextView button1;
	private TextView button2;
	private TextView button3;
	private TextView button4;
	private TextView button5;
	/**
	 * initTitle fills this with the odd-position entries of title_list (the addresses), while
	 * listtitle_dialog gets the even-position entries (the titles).
	 */
	private   List<String> listlianjie_dialog = new ArrayList<String>();
	private   List<String> listtitle_dialog=new ArrayList<String>();
	private List<String> list_dialog=new ArrayList<String>();
	/**
	 * Countdown in seconds: 60*5 = 300, so five minutes at one decrement per second; startTimer
	 * resets it to the same value.
	 */
	private  int  allTimerCount=60*5;
	private  	Constants mconstant;
	private  	AlertDialog.Builder builder;
	private  	AlertDialog alertDialog;

	/**
	 * 程序需要从服务器抓取的网页
	 */
	String httpurl=null;
	/**
	 * Comma-split config fields in a fixed order: 0 top flag, 1 top height in dp, 2 bottom flag, 3
	 * bottom height in dp, 4 "topText:bottomText", 5 pair count, then from 6 alternating titles
	 * and addresses. Index 7 is the first address, which ThreadStart also uses as the start page.
	 */
	ArrayList<String> list=new ArrayList<String>();
	/**
	 * Alternating title, address, title, address… copied by init_allvalue from list index 6
	 * onward; a tab with index i reads its address at i*2+1.
	 */
	ArrayList<String> title_list=new ArrayList<String>();
	/**
	 * Visibility flags read from list entries 0 and 2; 0 means hidden, and init_allvalue also
	 * hides the bar for any other value.
	 */
	private int top_showturnoff=0;
	private int button_showturnoff=0;
	/**
	 * Bar heights in dp; Dp2Px converts them to pixels before they are applied to the layout
	 * params.
	 */
	private int top_hight=50;
	private  int bottomhight=0;
	private LinearLayout titleLayout = null;
	private String bottombutton_str="欢迎来到动画课堂";
	private String top_str="动画";
	/**
	 * Result of splitting list entry 4 on ':', with element 0 used as the top text and element 1
	 * as the bottom text.
	 */
	String[] bottontop_str=new String[2];
	private  int showAd_timer=5;
	private 	Timer timer=new Timer();
	private 		TimerTask timerTask=null;
	String[] arrayOfString = new String[1]; 
	private String[] parameter;

	/**
	 * 抓取网页
	 */
	private void getHtmlSource() {		

		// EMyTask is given mHandler; that handler acts only on messages with what 0, and it treats
		// their obj as the fetched page source.
		EMyTask task = new EMyTask(mHandler);
		String[] params = { "http://blog.example/s/config.html"};

		task.execute(params);
	}

	private void handleStr(String htmlSource) {

		try {

			String str
			="\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00ef\u00bf?????????????????????????????????\u00ef\u00bf?????????????????????????????????";
			// indexOf gives where the opening marker begins, so adding its length moves the start
			// to just past it.
			int start = htmlSource.indexOf(str) + str.length();
			String str_trim
			="\u00e7\u00ac\u2018\u00e8\u00af?1\u00e8\u00bd\u00af\u00e4\u00bb\u00b6\u00e7\u00bb\u201c\u00e6\u009d?";
			int end = htmlSource.indexOf(str_trim);

			// This local httpurl hides the field of the same name; the field set by ThreadStart is
			// not changed here.
			String httpurl = htmlSource.substring(start, end);

			videowebview.loadUrl("http://" + httpurl);
			return;
		} catch (Exception e) {
			videowebview.loadUrl("http://" + "m.qingting.fm");
			return;
		}
	}


	private void handleStr2(String htmlSource) {

		htmlSource.indexOf("\u00e7\u00ac\u2018\u00e8\u00af?1\u00e2\u20ac?\u00ef\u00bf???");

	}

	/**
	 * Created while the activity is being constructed on the main thread, so handleMessage runs
	 * there and may touch the WebView.
	 */
	private Handler mHandler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				Log.e("----------------", msg.obj.toString());
				handleStr(msg.obj.toString());

				break;

			}
		}
	};

	private void initListener() {
	}

	/**
	 * Splits title_list into titles and addresses with three strided passes over size/2 pairs.
	 * Example: [A, a, B, b] gives titles [A, B] in arrary and listtitle_dialog, and addresses [a,
	 * b] in listlianjie_dialog. With an odd size the last entry is dropped, because size/2 rounds
	 * down.
	 */
	private void initTitle() {
		ArrayList<String> arrary = new ArrayList<String>();
		int tt=0;
		for(int i =0;i<title_list.size()/2;i++)
		{
			arrary.add(title_list.get(tt));
			tt=tt+2;
		}
		tt=0;
		for(int i =0;i<title_list.size()/2;i++)
		{
			listtitle_dialog.add(title_list.get(tt));
			tt=tt+2;
		}
		tt=1;
		for(int i =0;i<title_list.size()/2;i++)
		{
			listlianjie_dialog.add(title_list.get(tt));
			tt=tt+2;
		}
		Log.d("InterstitialAd","InterstitialAd"+arrary.size());

		for (int i = 0; i < arrary.size(); i++) 
		{

			// Makes one bold 17-unit ETitleView per title; each stores its pair index and shares
			// titleClick.
			ETitleView titleView = new ETitleView(this);
			titleView.setText(arrary.get(i));
			titleView.setTextSize(17);

			titleView.getPaint().setFakeBoldText(true);

			// The stored index is what ties the view back to title_list: titleClick loads entry
			// index*2+1, and changeTitleState compares it to pick the highlighted tab.
			titleView.setIndex(i);

			if (i == 0)

			{

				// Only the first tab starts selected, with state 1.
				titleView.setSelectedState(1);

			}

			titleView.setOnClickListener(titleClick);


		}

	}
	View.OnClickListener titleClick = new View.OnClickListener() {

		@Override

		public void onClick(View v) {

			ETitleView tv = (ETitleView) v;

			changeTitleState(tv.getIndex());

			videowebview.loadUrl("http://"+title_list.get(tv.getIndex()*2+1));

			Log.d("InterstitialAd","InterstitialAd"+tv.getIndex());

		}

	};

	/**
	 * Walks every child of titleLayout, setting state 1 on the child whose stored index matches
	 * and 0 on the rest, so at most one tab is highlighted. Every child must be an ETitleView, or
	 * the cast throws ClassCastException.
	 */
	private void changeTitleState(int index) {

		for (int i = 0; i < titleLayout.getChildCount(); i++) 
		{

			ETitleView tv = (ETitleView) titleLayout.getChildAt(i);

			if (index == (tv.getIndex())) 
			{

				tv.setSelectedState(1);

			}
			else 
			{

				tv.setSelectedState(0);

			}

		}

	}

	/**
	 * Binds the video container, WebView and top bar, and configures the WebView; it must run
	 * before onCreate uses mTopBar or videowebview.
	 */
	private void initwidget() { 
		videoview= findViewById(R.id.video_view);
		videowebview= findViewById(R.id.video_webview);
		mTopBar = findViewById(R.id.top_bar);
		videowebview.setVisibility(View.VISIBLE);
		android.webkit.WebSettings webSettings = videowebview.getSettings();
		/**
		 * 缩放参数设置
		 */ 
		webSettings.setBuiltInZoomControls(true); 
		// Wide viewport together with overview mode scales a page so it fits the screen width when
		// it first opens.
		webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true); 
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true); 
		webSettings.setJavaScriptEnabled(true);

		// enable navigator.geolocation    
		webSettings.setGeolocationEnabled(true);   
		// A fixed path for the geolocation database, used once geolocation is enabled on the line
		// above.
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

		// enable Web Storage: localStorage, sessionStorage  
		webSettings.setDomStorageEnabled(true); 
		webSettings.setSupportZoom(false);
		// No cache: every load goes back to the network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later this allows mixed content, but onCreate later replaces it with
			// compatibility mode on the same versions, so the later setting is the one that stays.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}


		xwebchromeclient =new xWebChromeClient (); 
		videowebview.setWebChromeClient(xwebchromeclient); 
		// Subclasses xWebViewClientent, so its scheme routing is kept while load errors and
		// certificate errors are handled here.
		videowebview.setWebViewClient(new xWebViewClientent(){

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Swaps the WebView for the message text and retry button. Those views are bound
				// in onCreate after initwidget, but this callback only runs once a load fails,
				// when they are already set.
				tv1.setVisibility(View.VISIBLE);
				mbutton1.setVisibility(View.VISIBLE);
				videowebview.setVisibility(View.GONE);

			}

			/**
			 * 证书验证失败时拒绝加载
			 */
			public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();

			}
			public void onPageFinished(WebView arg0, String arg1) {
				super.onPageFinished(arg0, arg1);
			};  
		});

	}

	/**
	 * Handles countdown messages on the main thread. For a tick, the remaining seconds split into
	 * minutes and seconds; for example 299 gives 4 and 59.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_WHAT_TIME_IS_UP:

				break;
			case MSG_WHAT_TIME_TICK:
				int minForTime = (allTimerCount /60) % 60;
				int secondForTime = allTimerCount % 60;

				break;
			}
		}
	};
	/**
	 * The null check keeps a second task from being scheduled while one runs. The task runs on the
	 * Timer's own thread, so it only decrements the count and posts messages rather than touching
	 * views.
	 */
	private void startTimer() {
		if (timerTask != null) {
			return;
		}
		// 时间重新设置
		allTimerCount =60*5;

		// 启动定时器 页面上的定时器启动。
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// After 300 runs the count reaches 0. The task then posts TIME_IS_UP and cancels
				// itself through stopTimer.
				allTimerCount--;
				handler.sendEmptyMessage(MSG_WHAT_TIME_TICK);
				if (allTimerCount <= 0) {
					// 时间到停机
					handler.sendEmptyMessage(MSG_WHAT_TIME_IS_UP);
					stopTimer();
				}
			}
		};
		// Waits 1000 ms, then repeats every 1000 ms. It throws IllegalStateException if timer was
		// already cancelled in onDestroy.
		timer.schedule(timerTask, 1000, 1000);
	}
	/**
	 * Clearing timerTask after cancel is what lets startTimer schedule a new task later.
	 */
	private void stopTimer() {
		if (timerTask == null) {
			return;
		}
		timerTask.cancel();
		timerTask = null;
	}
	/**
	 * Routes navigations by scheme. http and https return false, so the WebView loads them itself.
	 * Any other scheme goes out as an ACTION_VIEW intent, and true is returned so the WebView
	 * never tries to load it. If no app accepts the intent, the exception is swallowed and the tap
	 * does nothing.
	 */
	public class xWebViewClientent extends WebViewClient {
		// 防止加载网页时调起系统浏览器
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("webviewtest", "shouldOverrideUrlLoading: "+url);
			// 如果待加载的 url 以http开头或者https开头, 使用当前 webview 加载，否则交给系统处理
			if (url.startsWith("http:") || url.startsWith("https:")) {
				return false;
			}else{
				//处理其他协议
				try {
					Intent intent=new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
					startActivity(intent);
				} catch (Exception e) {
				}
				return true;
			}
		}
	}
	/**
	 * Manages full-screen video by moving the player view into videoview, and supplies a poster
	 * image, a loading view and the page title. onProgressChanged injects the element-hiding
	 * scripts.
	 */
	public class xWebChromeClient extends WebChromeClient {

		private Bitmap xdefaltvideo;    
		private View xprogressvideo;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {

			// islandport starts true and is not changed anywhere, so entering full screen asks for
			// landscape.
			if(islandport)
			//判断是不是竖屏
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			videowebview.setVisibility(View.GONE);
			// If a custom view is already showing, the new one is refused by calling its callback
			// straight away. The WebView has already been hidden at this point.
			if (xCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			// The view and its callback are kept so onHideCustomView can undo this and
			// inCustomView can report full-screen state to onKeyDown.
			videoview.addView(view);    
			xCustomView = view; 
			xCustomViewCallback = callback;
			videoview.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {
			if (xCustomView == null)
				return;
			// Goes back to portrait whatever orientation was used before.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			xCustomView.setVisibility(View.GONE);
			videoview.removeView(xCustomView);
			// Cleared before the callback so inCustomView is already false when the page reacts to
			// leaving full screen.
			xCustomView = null;
			videoview.setVisibility(View.GONE);
			xCustomViewCallback.onCustomViewHidden();
			videowebview.setVisibility(View.VISIBLE);
		}    

		@Override    
		public Bitmap getDefaultVideoPoster() {    
			// Decoded once and cached in the field; later calls return the same bitmap.
			if (xdefaltvideo == null) {        
				xdefaltvideo = BitmapFactory.decodeResource(EWebActivity.this.getResources(), R.drawable.videoicon);
			}        
			return xdefaltvideo;
		} 

		@Override    
		public View getVideoLoadingProgressView() {    
			// Inflated once with no parent and then reused, so it is never attached here.
			if (xprogressvideo == null) {        
				LayoutInflater inflater = LayoutInflater.from(EWebActivity.this);            
				xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);        
			}
			return xprogressvideo;    
		}  

		@Override 
		public void onReceivedTitle(WebView view, String title) { 
			EWebActivity.this.setTitle(title); 
		} 

		/**
		 * Runs on every progress update of each load. Each pair of loadUrl calls defines a
		 * page-global function and then either calls it once or hands it to setInterval. Inside
		 * one function a lookup like [0] on a class the page lacks throws a TypeError, which stops
		 * the rest of that function's statements. Every call starts fresh intervals, so for
		 * example five progress callbacks leave five intervals per script running until the page
		 * is replaced.
		 */
		@SuppressLint("JavascriptInterface")
		@Override   
		public void onProgressChanged(WebView view, int newProgress) { 
			// 注入脚本，按类名隐藏或删除页面上的下载按钮、广告等元素
			String javascripua1 = "javascript:function hideOther() {document.getElementsByClassName('btn')[0].innerHTML = '欢迎收听';document.getElementsByClassName('app-ad-bar')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}"; 
			view.loadUrl(javascripua1);      
			// setInterval receives the hideOther object defined just before it. Redefining the
			// name for the next script leaves this interval running the earlier body every 300 ms.
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy4 = "javascript:function hideOther() {document.getElementsByClassName('float-bot-btn')[0].style.display='none';}";
			view.loadUrl(javascripuy4);
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy5 = "javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}";
			view.loadUrl(javascripuy5);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy6 = "javascript:function hideOther() {var box=document.getElementsByClassName('download-modal-wrapper');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy6);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy6k = "javascript:function hideOther() {document.getElementsByClassName('modal-wrapper')[0].style.display='none';}";
			view.loadUrl(javascripuy6k);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy7k = "javascript:function hideOther() {document.getElementsByClassName('topbar undefined')[0].style.display='none';document.getElementsByClassName('m-com-pod-info-basic-info-right')[0].style.display='none';document.getElementsByClassName('m-com-open-app')[0].style.display='none';document.getElementsByClassName('float-btn')[0].style.display='none';}";
			view.loadUrl(javascripuy7k);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy7kk = "javascript:function hideOther() {var box=document.getElementsByClassName('m-channel-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy7kk);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy7kkk = "javascript:function hideOther() {document.getElementsByClassName('logo')[1].style.display='none';document.getElementsByClassName('btn')[1].style.display='none';}";
			view.loadUrl(javascripuy7kkk);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy7kkkk = "javascript:function hideOther() {var box=document.getElementsByClassName('m-page-channel-list-like');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy7kkkk);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy7kkkkk = "javascript:function hideOther() {document.getElementsByClassName('float-btn')[0].style.display='none';}";
			view.loadUrl(javascripuy7kkkkk);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy7 = "javascript:function hideOther() {document.getElementsByClassName('download-btn')[0].style.display='none';document.getElementsByClassName('block')[0].style.display='none';document.getElementsByClassName('line-clamp')[0].style.display='none';document.getElementsByClassName('open-app')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';document.getElementsByClassName('btn-container')[1].style.display='none';}";
			view.loadUrl(javascripuy7);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy7j = "javascript:function hideOther() {document.getElementsByClassName('btn-container')[1].style.display='none';document.getElementsByClassName('hot-comments')[0].style.display='none';}";
			view.loadUrl(javascripuy7j);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy8 = "javascript:function hideOther() {var box=document.getElementsByClassName('download-icon');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy8);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy8j = "javascript:function hideOther() {var box=document.getElementsByClassName('app-tag');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy8j);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy9 = "javascript:function hideOther() {var box=document.getElementsByClassName('open-app');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy9);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripts = "javascript:function hideOther() {document.getElementsByClassName('topbar no-fix')[0].style.display='none';document.getElementsByClassName('find-more')[0].style.display='none';document.getElementsByClassName('copyright')[0].style.display='none';}";
			view.loadUrl(javascripts);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptsj = "javascript:function hideOther() {document.getElementsByClassName('btn-pannel')[0].style.display='none';document.getElementsByClassName('download-all')[0].style.display='none';document.getElementsByClassName('program-list-btn')[0].style.display='none';}";
			view.loadUrl(javascriptsj);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptk = "javascript:function hideOther() {var box=document.getElementsByClassName('follow');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascriptk);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptk1 = "javascript:function hideOther() {var box=document.getElementsByClassName('download-little');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascriptk1);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptk2 = "javascript:function hideOther() {document.getElementsByClassName('download-btn')[1].style.display='none';document.getElementsByClassName('download-btn')[2].style.display='none';document.getElementsByClassName('download-btn')[3].style.display='none';document.getElementsByClassName('headertitle')[3].style.display='none';document.getElementsByClassName('ting-comments-root')[0].style.display='none';}";
			view.loadUrl(javascriptk2);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptk3 = "javascript:function hideOther() {var box=document.getElementsByClassName('care-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascriptk3);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripua12 = "javascript:function hideOther() {var box=document.getElementsByClassName('open-app-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripua12);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripua14 = "javascript:function hideOther() {document.getElementsByClassName('find-more')[0].style.display='none';}";
			view.loadUrl(javascripua14);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptkc = "javascript:function hideOther() {document.getElementsByClassName('btn download')[0].style.display='none';}";
			view.loadUrl(javascriptkc);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptkc1 = "javascript:function hideOther() {document.getElementsByClassName('sub-radio-down-btn')[0].style.display='none';}";
			view.loadUrl(javascriptkc1);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptkc2 = "javascript:function hideOther() {document.getElementsByClassName('other')[0].style.display='none';}";
			view.loadUrl(javascriptkc2);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptkck1 = "javascript:function hideOther() {document.getElementsByClassName('full-btn')[0].style.display='none';document.getElementsByClassName('btn')[2].style.display='none';document.getElementsByClassName('more-btn')[0].style.display='none';document.getElementsByClassName('more-btn')[1].style.display='none';}";
			view.loadUrl(javascriptkck1);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			// Starts at 3 and always removes box[3], so the first three elements with class btn
			// stay in place.
			String javascriptkck11 = "javascript:function hideOther() {var box=document.getElementsByClassName('btn');for(var i = 3;i<(box.length);i++){box[3].remove();}}";
			view.loadUrl(javascriptkck11);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascriptkck12 = "javascript:function hideOther() {document.getElementsByClassName('batch-download')[0].style.display='none';}";
			view.loadUrl(javascriptkck12);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy = "javascript:function hideOther() {var box=document.getElementsByClassName('downloadLayer hide');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripua11 = "javascript:function hideOther() {document.getElementsByClassName('img-pr')[0].style.display='none';}";
			view.loadUrl(javascripua11);      
			// Runs the definition just above a single time instead of on an interval, so elements
			// added later are not hidden again.
			view.loadUrl("javascript:hideOther();");

			String javascripua3 = "javascript:function hideOther() {document.getElementsByClassName('logo')[0].style.display='none';}";
			view.loadUrl(javascripua3);      
			view.loadUrl("javascript:hideOther();");

			String javascripua4 = "javascript:function hideOther() {document.getElementsByClassName('foot')[0].style.display='none';}";
			view.loadUrl(javascripua4);      
			view.loadUrl("javascript:hideOther();");

			String javascripuy15 = "javascript:function hideOther() {var box=document.getElementsByClassName('app-bar down-load');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy15);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuy16 = "javascript:function hideOther() {var box=document.getElementsByClassName('app-bar');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuy16);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripua17 = "javascript:function hideOther() {document.getElementsByClassName('rss-btn down-load')[0].style.display='none';}";
			view.loadUrl(javascripua17);      
			view.loadUrl("javascript:hideOther();");

			String javascripua18 = "javascript:function hideOther() {document.getElementsByClassName('title_right')[0].style.display='none';}";
			view.loadUrl(javascripua18);      
			view.loadUrl("javascript:hideOther();");

			String javascripua19 = "javascript:function hideOther() {document.getElementsByClassName('down-load')[2].style.display='none';}";
			view.loadUrl(javascripua19);      
			view.loadUrl("javascript:hideOther();");

			String javascripua20 = "javascript:function hideOther() {document.getElementsByClassName('down-load')[3].style.display='none';}";
			view.loadUrl(javascripua20);      
			view.loadUrl("javascript:hideOther();");

			String javascripua21 = "javascript:function hideOther() {document.getElementsByClassName('subjectRight')[0].style.display='none';}";
			view.loadUrl(javascripua21);      
			view.loadUrl("javascript:hideOther();");

			String javascripua22 = "javascript:function hideOther() {document.getElementsByClassName('subject-item')[1].style.display='none';}";
			view.loadUrl(javascripua22);      
			view.loadUrl("javascript:hideOther();");

			String javascript = "javascript:function hideOther() {document.getElementsByClassName('top')[0].style.display='none';document.getElementsByClassName('logo-i')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('banner')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('classify')[1].style.display='none';document.getElementsByClassName('classify')[3].style.display='none';document.getElementsByClassName('classify')[5].style.display='none';document.getElementsByTagName('li')[1].style.display='none';document.getElementsByTagName('li')[2].style.display='none';}";
			view.loadUrl(javascript);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascript1 = "javascript:function hideOther() {document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('login left')[0].style.display='none';}";
			view.loadUrl(javascript1);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascript2 = "javascript:function hideOther() {document.getElementsByClassName('left')[1].style.display='none';}";
			view.loadUrl(javascript2);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascript3 = "javascript:function hideOther() {document.getElementsByClassName('login left')[0].style.display='none';document.getElementsByClassName('footer')[0].style.display='none';document.getElementsByClassName('div-recommend')[0].style.display='none';document.getElementsByClassName('div-share')[0].style.display='none';document.getElementsByClassName('div-comment')[0].style.display='none';}";
			view.loadUrl(javascript3);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascript4 = "javascript:function hideOther() {document.getElementsByClassName('item need-touch')[0].style.display='none';document.getElementsByClassName('item need-touch')[1].style.display='none';document.getElementsByClassName('item need-touch')[2].style.display='none';document.getElementsByClassName('item need-touch')[3].style.display='none';}";
			view.loadUrl(javascript4);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripua15 = "javascript:function hideOther() {document.getElementsByClassName('ttfm-share')[0].style.display='none';}";
			view.loadUrl(javascripua15);      
			view.loadUrl("javascript:hideOther();");

			String javascripua16 = "javascript:function hideOther() {var box=document.getElementsByClassName('discover-pay');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripua16);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak7 = "javascript:function hideOther() {var box=document.getElementsByClassName('flow-open');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak7);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak8 = "javascript:function hideOther() {var box=document.getElementsByClassName('fllow-btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak8);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak8k = "javascript:function hideOther() {document.getElementsByClassName('pic')[42].style.display='none';}";
			view.loadUrl(javascripuak8k);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak9 = "javascript:function hideOther() {var box=document.getElementsByClassName('message-box');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak9);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak10 = "javascript:function hideOther() {var box=document.getElementsByClassName('anchor-share');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak10);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuakk11 = "javascript:function hideOther() {document.getElementsByClassName('pay-detail')[0].style.display='none';}";
			view.loadUrl(javascripuakk11);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuakk12 = "javascript:function hideOther() {document.getElementsByClassName('logo router-link-active')[0].style.display='none';document.getElementsByClassName('ttfm-share')[0].style.display='none';}";
			view.loadUrl(javascripuakk12);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuakk13 = "javascript:function hideOther() {document.getElementsByClassName('open-float')[0].style.display='none';}";
			view.loadUrl(javascripuakk13);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			// These use distinct names, hideOther5 to hideOther11, so they do not replace the
			// shared hideOther, and each runs once.
			String javascript5 = "javascript:function hideOther5() {document.getElementsByClassName('app-brand')[0].style.display='none';}";
			view.loadUrl(javascript5);      
			view.loadUrl("javascript:hideOther5();");

			String javascript6 = "javascript:function hideOther6() {document.getElementsByClassName('btn-link')[1].style.display='none';}";
			view.loadUrl(javascript6);      
			view.loadUrl("javascript:hideOther6();");

			String javascript7 = "javascript:function hideOther7() {document.getElementsByClassName('mask-box')[1].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}";
			view.loadUrl(javascript7);      
			view.loadUrl("javascript:hideOther7();");

			String javascript8 = "javascript:function hideOther8() {document.getElementsByClassName('mask-box')[0].style.display='none';document.getElementsByClassName('tabbar')[0].style.display='none';}";
			view.loadUrl(javascript8);      
			view.loadUrl("javascript:hideOther8();");

			String javascript9 = "javascript:function hideOther9() {document.getElementsByClassName('cm-summary')[0].style.display='none';document.getElementsByClassName('bm-nav')[0].style.display='none';}";
			view.loadUrl(javascript9);      
			view.loadUrl("javascript:hideOther9();");

			String javascript10 = "javascript:function hideOther10() {document.getElementsByClassName('mask-box')[2].style.display='none';}";
			view.loadUrl(javascript10);      
			view.loadUrl("javascript:hideOther10();");

			String javascript11 = "javascript:function hideOther11() {document.getElementsByClassName('mask-box')[3].style.display='none';}";
			view.loadUrl(javascript11);      
			view.loadUrl("javascript:hideOther11();");

			String javascripuak12 = "javascript:function hideOther() {document.getElementsByClassName('page-footer')[0].style.display='none';}";
			view.loadUrl(javascripuak12);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak13 = "javascript:function hideOther() {document.getElementsByClassName('icon icon--collect')[0].style.display='none';document.getElementsByClassName('icon icon--download')[0].style.display='none';document.getElementsByClassName('block block--cmt')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[2].style.display='none';document.getElementsByClassName('btn btn--sec')[3].style.display='none';}";
			view.loadUrl(javascripuak13);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak14 = "javascript:function hideOther() {document.getElementsByClassName('quality quality--group')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}";
			view.loadUrl(javascripuak14);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak15 = "javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak15);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak16 = "javascript:function hideOther() {document.getElementsByClassName('quality quality--selector')[0].style.display='none';}";
			view.loadUrl(javascripuak16);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak17 = "javascript:function hideOther() {var box=document.getElementsByClassName('pop show');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak17);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak18 = "javascript:function hideOther() {document.getElementsByClassName('info__txt')[0].style.display='none';document.getElementsByClassName('op')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[0].style.display='none';document.getElementsByClassName('btn btn--sec')[1].style.display='none';}";
			view.loadUrl(javascripuak18);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak19 = "javascript:function hideOther() {document.getElementsByClassName('paid-bar__inner')[0].style.display='none';document.getElementsByClassName('inner-txt')[1].style.display='none';}";
			view.loadUrl(javascripuak19);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak20 = "javascript:function hideOther() {document.getElementsByClassName('timer_modal_root')[0].style.display='none';}";
			view.loadUrl(javascripuak20);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak21 = "javascript:function hideOther() {document.getElementsByClassName('cmd_hoc')[0].style.display='none';}";
			view.loadUrl(javascripuak21);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak22 = "javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('about_us_root')[0].style.display='none';}";
			view.loadUrl(javascripuak22);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak23 = "javascript:function hideOther() {document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[0].style.display='none';document.getElementsByClassName('down_button down_button_red_fill cmd_hoc')[1].style.display='none';}";
			view.loadUrl(javascripuak23);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak231 = "javascript:function hideOther() {document.getElementsByClassName('banner_com')[0].style.display='none';}";
			view.loadUrl(javascripuak231);
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak24 = "javascript:function hideOther() {var box=document.getElementsByClassName('down');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak24);      
			// The only script on a 200 ms interval; all the others repeat every 300 ms.
			view.loadUrl("javascript:setInterval(hideOther,200);");

			String javascripuak25 = "javascript:function hideOther() {document.getElementsByClassName('ani_nav')[0].style.display='none';document.getElementsByClassName('opt_component_root')[0].style.display='none';document.getElementsByClassName('down_modal_root')[0].style.display='none';}";
			view.loadUrl(javascripuak25);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak251 = "javascript:function hideOther() {document.getElementsByClassName('watch cmd_hoc')[0].style.display='none';}";
			view.loadUrl(javascripuak251);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak2511 = "javascript:function hideOther() {document.getElementsByClassName('player_root_similar')[0].style.display='none';}";
			view.loadUrl(javascripuak2511);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak26 = "javascript:function hideOther() {var box=document.getElementsByClassName('app_btn');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak26);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak27 = "javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[1].style.display='none';}";
			view.loadUrl(javascripuak27);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak28 = "javascript:function hideOther() {document.getElementsByClassName('player_root_comment')[0].style.display='none';}";
			view.loadUrl(javascripuak28);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak29 = "javascript:function hideOther() {document.getElementsByClassName('down_button_red_fill')[0].style.display='none';}";
			view.loadUrl(javascripuak29);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

			String javascripuak30 = "javascript:function hideOther() {var box=document.getElementsByClassName('downLoad');for(var i = 0;i<(box.length);i++){box[0].remove();}}";
			view.loadUrl(javascripuak30);      
			view.loadUrl("javascript:setInterval(hideOther,300);");

		}    


	}

	/**
	 * 展示内容数据
	 */
	public void init_allvalue() {			
		// Applies the config in list. Example: "1,50,0,40,X:Y,2,A,a,B,b" gives top flag 1, top
		// height 50 dp, bottom flag 0, bottom height 40 dp, top text X, bottom text Y, and copies
		// the four entries from index 6 to 9 into title_list. With an empty list, only the else
		// branch runs.
		if (list.size()>0) 
		{
			try {
				top_showturnoff=Integer.parseInt(list.get(0));
				button_showturnoff = Integer.parseInt(list.get(2));
				top_hight=Integer.parseInt(list.get(1));
				bottomhight=Integer.parseInt(list.get(3));
				// If entry 4 has no ':', reading [1] throws ArrayIndexOutOfBoundsException. The
				// catch below handles it, so the layout changes, title copying and initTitle are
				// all skipped.
				bottontop_str=list.get(4).split(":");
				bottombutton_str=bottontop_str[1];
				top_str=bottontop_str[0];	
				RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)mButton.getLayoutParams(); //取控件mButton当前的布局参数

				// Example: 40 dp at density 2.75 becomes 110 px; see Dp2Px.
				params.height=Dp2Px(getApplication(),bottomhight);// 控件的高强制设成bottomhight

				mButton.setLayoutParams(params);
				RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams)mTopBar.getLayoutParams(); //取控件mTopBar当前的布局参数

				params1.height=Dp2Px(getApplication(),top_hight);// 控件的高强制设成top_hight

				mTopBar.setLayoutParams(params1);

				// Copies count*2 entries starting at index 6. A count larger than the entries
				// present throws partway, leaving title_list partly filled, and initTitle is
				// skipped.
				for(int i =6;i<Integer.parseInt(list.get(5))*2+6;i++)
				{
					title_list.add(list.get(i));
				}
				if(mTopBar!=null)
				{
					if(top_showturnoff==0)
					{
						mTopBar.setVisibility(View.GONE);
					}
					else
					{
						mTopBar.setVisibility(View.GONE);		
						mTopBar.setText("动画");
					}
				}
				if(mButton!=null)
				{
					if(button_showturnoff==0)
					{

						mButton.setVisibility(View.GONE);
					}
					else
					{
						mButton.setVisibility(View.GONE);
						mButton.setText("欢迎使用");
					}
				}
				initTitle();
			} catch (NumberFormatException | IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		else
		{
			if(top_showturnoff==0)
			{
				
				mButton.setVisibility(View.GONE);
				mTopBar.setVisibility(View.GONE);
			}
			else
			{
				mButton.setVisibility(View.GONE);			
				mTopBar.setVisibility(View.GONE);
			}

		}

	}
	/** 
	 * 字符串分割方法 
	 * 参数：原字符串，字符串数组（未使用），分隔符；分隔结果追加到list 
	 * @param str 
	 * @param strArray 
	 * @param flag 
	 */ 
	public void StringSplit(String str, String[] strArray, String flag) { 
		//采用正则表达式分隔字符串 
		String[] strArrayRegex = str.split(flag); 
		//把拆分好的每一段加入list 
		for(int loop = 0; loop < strArrayRegex.length; loop++) { 
			// Appends without clearing list, so each call adds to earlier results. String.split
			// also drops trailing empty fields, which shifts no indexes but can shorten the list.
			list.add(strArrayRegex[loop]);
			System.out.println(strArrayRegex[loop]); 
		} 
	} 

	/**网页跳转加载
	 * 加载内部网页
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Keeps the screen on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		// Must come before setContentView, or Android throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags( 
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_web); 
		
		
		
		// Must run before lines that use mTopBar and videowebview further down.
		initwidget();
		initListener();
		//判断网络状态（这个主要用来判断wifi和GPRS状态是不是开启）
		intentFilter = new IntentFilter();
		// Listens for connectivity broadcasts. onDestroy unregisters this receiver, and
		// registration happens before the early return below, so the two calls always pair up.
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		networkChange= new ENetworkChange();
		registerReceiver(networkChange, intentFilter);

		// mButton and mbutton1 are bound only here, after initwidget, so the WebView error
		// callback can use them but initwidget itself cannot.
		mButton = findViewById(R.id.bottom_button);
		mbutton1= findViewById(R.id.center_bar);
		mButton.setText(bottombutton_str);
		mButton.setVisibility(View.GONE);
		mTopBar.setVisibility(View.GONE);
		tv1= findViewById(R.id.tv1);
		tv1.setVisibility(View.GONE);
		mbutton1.setVisibility(View.GONE);
		mbutton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The retry button shows the settings dialog; either answer closes this activity.
				setNetworkMethod1(EWebActivity.this);
			}
		});

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A screen-dim wake lock. It is acquired and released straight away here; onResume and
		// onPause then acquire and release it in matched pairs while the activity is in the
		// foreground.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:mywakelocktag");
		mWakeLock.acquire(); //获取唤醒锁
		mWakeLock.release(); //释放唤醒锁
		bannerContainer = this.findViewById(R.id.bannerContainer);
		// getBanner creates the banner view and adds it to bannerContainer, so the container must
		// be bound on the line before.
		this.getBanner().loadAD();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Replaces the ALWAYS_ALLOW mode that initwidget set on the same API levels.
			videowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// With no network nothing is fetched: handlerone stays null and the WebView stays blank
		// until the user acts.
		if(!NetworkUtils.isNetworkAvailable(this))
		{
			return;
		}  

		// Created on the main thread before ThreadStart, because that thread posts its result here
		// and the handler must update the WebView.
		handlerone = getHandler();
		getHtmlSource();
		ThreadStart();

	}

	PowerManager.WakeLock mWakeLock;
	TextView speak;
	String posId;
	ViewGroup bannerContainer;
	UnifiedBannerView bv;  //banner广告位
	Handler handlerone;
	private String getstr;
	/**
	 * Reuses the current banner when the position id is unchanged, otherwise destroys the old one
	 * and makes a new one. On the first call bv is null, so the && stops before this.posId, which
	 * is still null, is dereferenced.
	 */
	private  UnifiedBannerView getBanner() {
		String posId = "YOUR_BANNER_POS_ID";
		if (this.bv != null && this.posId.equals(posId)) {
			return this.bv;
		}
		if (this.bv != null) {
			bannerContainer.removeView(bv);
			bv.destroy();
		}
		this.posId = posId;
		this.bv = new UnifiedBannerView(this,  "YOUR_GDT_APP_ID", posId, this);
		bannerContainer.addView(this.bv, this.getUnifiedBannerLayoutParams());
		return this.bv;
	}

	private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
		Point screenSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(screenSize);
		// Full screen width with a 6.4:1 ratio, for example 1080 px wide gives round(168.75) = 169
		// px high.
		return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));

	}




	@Override
	public void onADReceive() {

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Stops the countdown Timer thread; after this the Timer cannot schedule tasks again.
		timer.cancel();
		if(this.bv!=null){
			this.bv.destroy();
		}
		//注销网络状态广播接收器
		unregisterReceiver(networkChange);

	}
	/**
	 * 请求网络的方法
	 * 直接跳到系统的设置选项
	 * @param context
	 */
	@SuppressLint("NewApi")
	public void setNetworkMethod (final Context context)
	{

		// A non-cancelable dialog, so the user has to pick one of the two buttons.
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setCancelable(false);

		builder.
		setTitle(R.string.title).
		setMessage(R.string.action_settings).
		setPositiveButton("设置", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null; //判断手机系统的版本
				// Above API 10 the wireless settings action is used; older versions open the
				// settings component by explicit class name.
				if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){//3.0以上打开设置界面
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				}else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				} context.startActivity(intent);
				// Both buttons finish this activity, so returning from settings does not come back
				// to this page.
				finish();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		}).show();
	}

	/**
	 * 请求网络的方法
	 * 直接跳到系统的设置选项
	 * @param context
	 */
	@SuppressLint("NewApi")
	public void setNetworkMethod1 (final Context context)
	{

		// Same dialog as setNetworkMethod; this is the one the retry button calls.
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setCancelable(false);

		builder.
		setTitle(R.string.title).
		setMessage(R.string.action_settings).
		setPositiveButton("设置", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null; //判断手机系统的版本
				if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){//3.0以上打开设置界面
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				}else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				} context.startActivity(intent);
				finish();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		}).show();
	}

	/**
	 * 是否为竖屏
	 */
	private Boolean islandport=true;
	/**屏幕不锁屏
	 * 
	 */
	@Override
	protected void onResume(){
		super.onResume();  
		// Paired with the release in onPause; the acquire and release in onCreate leave the lock
		// not held before the first onResume.
		mWakeLock.acquire();
	}
	@Override
	protected void onPause(){
		super.onPause();  
		mWakeLock.release();
	}


	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Scales by display density and adds 0.5 before truncating, which rounds to the nearest
		// pixel. Example: 50 dp at 2.75 gives 137.5 + 0.5 = 138.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Fetches the config on a worker thread, since network access is not allowed on the main
	 * thread. It always posts exactly one message: what 0 once httpurl is set, otherwise -1.
	 */
	private void ThreadStart() {
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					String path = "http://www.app-config.example/csdnurlthree.html";

					//通过正则表达式去截取TEXT，html文件内容
					String ergegushi="电台9软件开始(.*?)电台9软件结束";
					// The pattern's group captures the text between two markers; that result is
					// split into list on the next line.
					getstr =EDMethod.getBlogNetDate(path, ergegushi);
					StringSplit(getstr, parameter, ",");
					// list.get(7) throws when fewer than eight fields arrived, and the catch turns
					// that into what -1. Index 7 is the address of the first title pair.
					if (list.get(7) != null) {
						httpurl = list.get(7);
					}

					if (httpurl == null) {

						msg.what = -1;
					} else {

						msg.what = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handlerone.sendMessage(msg);
			}
		}.start();

	}


	private Handler getHandler() {


		// On failure it loads the fixed fallback host. On success it loads httpurl and stores list
		// entry 0 under "status" in the "yemian" preferences, with commit writing synchronously.
		return new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what < 0) {
					videowebview.loadUrl("http://m.qingting.fm");
				} else {

					Log.i("httpurl", "shouldOverrideUrlLoading: "+httpurl);
					videowebview.loadUrl("http://"+httpurl);
					SharedPreferences share =getSharedPreferences("yemian", MODE_PRIVATE);//获取sharedPreferences对象
					SharedPreferences.Editor editor = share.edit();
					editor.putString("status",list.get(0));

					//edit为SharedPreferences接口的内部类，他可以完成对数据的写操作
					editor.commit();//完成提交操作
				}
				// Runs for both outcomes. After a failed fetch, list may be empty, which takes the
				// else branch, or partly filled, which may throw and be caught inside
				// init_allvalue.
				init_allvalue();
			}
		};
	}


	private void initListview() {
	}


	// 处理返回键：先退出全屏视频，再让网页后退，无法后退时关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in order: leave full-screen video, then go back in history, then close
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (inCustomView()) {
				hideCustomView();
				return true;
			}
			// While the error view is shown the WebView is GONE, so back closes the activity
			// instead of going back in history.
			if ((videowebview.canGoBack()) && videowebview.getVisibility() != View.GONE) {
				videowebview.goBack();
				return true; 
			}
			else {
				/** 
				 * When the webview stop, the video will keep playing in background. 
				 * These codes make it stop when pressing back key. 
				 */
				videowebview.loadUrl("about:blank"); 
				finish(); 
				Log.i("testwebview", "===>>>2");
			}

		}
		return false;

	}
	/**
	 * Runs the same teardown the WebView triggers when it leaves full screen: restore portrait,
	 * remove the custom view and show the WebView again.
	 */
	public void hideCustomView() {
		xwebchromeclient.onHideCustomView();
	}
	/**
	 * True only while onShowCustomView has stored a view and onHideCustomView has not yet cleared
	 * it.
	 */
	public boolean inCustomView() {
		return (xCustomView != null);
	}





	@Override
	public void onADClicked() {

	}

	@Override
	public void onADExposure() {
		// 广告曝光
	}

	@Override
	public void onADCloseOverlay() {
		// 广告关闭遮罩
	}

	@Override
	public void onADOpenOverlay() {
		// 广告开启遮罩层
	}

	@Override
	public void onADLeftApplication() {
		// 广告跳转至其他app

	}

	@Override
	public void onNoAD(AdError error) {
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void onADClosed() {

	}

	class Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Reads the clicked view's id and does nothing else.
			int id = v.getId();

		}
	}
}
