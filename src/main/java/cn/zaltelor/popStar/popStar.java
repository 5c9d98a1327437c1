/*
 * Hosts the Cocos2d-x game activity and offers static methods that the native cocos2dcpp library
 * calls for billing, sharing, device details and registration, with results returned through
 * native callbacks. onCreate installs two Handlers on its own thread. handle passes a pay index to
 * the native WaitHandle, and wxhandle shows the share chooser and welcome toasts. The static field
 * inst is set in onCreate and m in onCreateView. Static helpers that use them depend on those
 * methods having run. A purchase starts in startPay, which orders the item, stores a pending fee
 * result and posts to handle; getPayResult polls EpayInit and reports the outcome with
 * returnPayResult.
 */
package cn.zaltelor.popStar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import cn.cmgame.demo.BillingDemo;
import cn.cmgame.demo.Garden;

import com.android.easou.epay.EpayInit;
import com.android.easou.epay.db.SharePreferUtil;
import com.android.easou.epay.util.signjson.Awards;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class popStar extends Cocos2dxActivity{
	
	// 渠道代码
	private String channel_code = "15";

	// 产品代码
	private String product_code = "YOUR_PRODUCT_CODE";

	// 版本号
	private String version_code = "98af6";

	// 密钥
	private String API_KEY = "YOUR_API_KEY";

	// 商品编号
	private String itemCode = "00000";

	// 订单号
	private String gameOrderNo = "YOUR_PRODUCT_CODE00001";

	// 返回
	private int initResult;
	private List<Awards> awards = new ArrayList<Awards>();
	private String awardsId = null;
	private long mkeyTime = 0;

	private Button parseXML;

	public static popStar m = null;
	private static popStar inst = null;
	/**
	 * Both Handlers are created in onCreate, so messages posted from other threads are handled on
	 * the activity's thread.
	 */
	public static Handler handle;
	public static Handler wxhandle;
	static Handler mHandler;
	static int buttonTag;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inst = this;

		handle = new Handler()
		{
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
				// what 1 carries the pay index in arg1, as posted by startPay.
				case 1:   
					System.out.println(msg.arg1);
					WaitHandle(msg.arg1);
					break;
				default:
					break;
				}
			}  
		};
		
		
		wxhandle = new Handler()
		{
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
				case 0:
					List<String> share = (List<String>) msg.obj;
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_TEXT, share.get(0));
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(share.get(1))));
					m.startActivity(Intent.createChooser(intent, null));
					break;
				// Cases 1 and 2 put obj's text in front of a fixed welcome suffix: 1 for first
				// entry, 2 for a return.
				case 1:   
					Toast.makeText(m, msg.obj.toString()+ ",欢迎您进入游戏", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(m, msg.obj.toString()+ ",欢迎您再次回来", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			} 
		};
		BillingDemo.cmgame_initiate(this);
		
	}
	
	
	
	/**
	 * Runs initSDK on a new thread, so the EpayInit work and the native callbacks it triggers
	 * happen off the caller's thread.
	 */
	public static void initSDKThread()
	{
		 new Thread(new Runnable() {   
             public void run() {  
				initSDK();
			}
		 }).start();
	}
	
	
	/**
	 * Uses its own local channel, product, version and key values rather than the instance fields,
	 * and passes inst as the Context, so onCreate must have run first.
	 */
	public static void initSDK()
	{   
		String channel_code="15";
		String product_code="YOUR_PRODUCT_CODE";
		String version_code="98af6";
		String API_KEY="YOUR_API_KEY";
		int initResult = EpayInit.getInstance().init(inst, channel_code);
		System.out.println("initResult"+initResult);
		// Only init result 100 leads to signing; any other value goes to native code as
		// returnPayResultDelay(0, initResult).
		if (initResult == 100) {
				List<Awards> awards = EpayInit.getInstance().sign(inst, channel_code,
						product_code, version_code, API_KEY);		
				
				
				
				String UserId = EpayInit.getInstance().getUserId();
				// A null user id is passed to native code as an empty string, so SetUserId never
				// receives null from here.
				if (UserId == null) {
				
					SetUserId("");
				} else {
				
					SetUserId(UserId);
				}
				StringBuffer strb = new StringBuffer();
				// Each award's class goes to returnPayResultDelay with status 0, and the ids are
				// joined with commas. For example, ids A and B build "A,B,", and the last comma is
				// cut to give "A,B" for getGift. An empty list skips the loop and getGift, so
				// substring is never called with -1.
				if (awards.size() != 0) {
					for (int i = 0; i < awards.size(); i++) {
						String awardsId = awards.get(i).getAwardId();
						strb.append(awardsId).append(",");
						System.out.println("-----" + Integer.valueOf(awards.get(i).getAwardClass()));
						returnPayResultDelay(Integer.valueOf(awards.get(i).getAwardClass()), 0);
						
					}
					String awardsId = strb.substring(0, strb.length()-1);
					EpayInit.getInstance()
							.getGift(inst, channel_code, API_KEY, awardsId);
				} 
			} 
		else {
			returnPayResultDelay(0, initResult);
			
		}
		
	
	}
	
	/**
	 * The order matters because wxhandle reads the caption at index 0 and the path at index 1;
	 * posting to wxhandle starts the chooser on its thread.
	 */
	public static void Share(String t,String img)
	{
		List<String> strlist=new ArrayList<String>();
		strlist.add(t);
		strlist.add(img);
		Message msg = new Message();
		msg.what=0;
		msg.obj=strlist;
		wxhandle.sendMessage(msg);
	}
	
	public static void getPayResult(int index) {
			System.out.println("----------------getPayResult");
			int i=0;
			
			while(true)
			{
				// Maps the fee result to returnPayResult(index, status). 101 gives 0 and 102 gives
				// 2. 104, 105, 110 and any unlisted code give 1.
				i=EpayInit.getInstance().getFeeResult(inst); //获取计费结果
				if(i==102)
				{
					System.out.println("计费取消");
					returnPayResult(index, 2);
					break;
					
				}
				if(i==104)
				{
					System.out.println("调用时间太短，计费取消!");
					returnPayResult(index, 1);
					break;
					
				}
				if(i==105)
				{
					System.out.println("调用次数超过限定计费取消!");
					returnPayResult(index, 1);
					break;
					
				}
				
				if(i==110)
				{
					System.out.println("短信没有发送成功!");
					returnPayResult(index, 1);
					break;
					
				}
				if(i==101)
				{
					System.out.println("短信发送成功,计费成功!");
					returnPayResult(index, 0);
					break;
					
				}
				// 121, the value startPay stores, calls WaitHandle and polls again at once; each
				// other code ends the loop after one report.
				if(i==121)
				{
					System.out.println("没有获得结果，请稍后");
					WaitHandle(index);
				}
				else
				{
					returnPayResult(index, 1);
					break;
				}
				
				
			}
			
			
			
			
		}
	
	/**
	 * These native methods are bound from cocos2dcpp, which the static initializer loads when the
	 * class is first initialised.
	 */
	private static native void SaveConData();
	private static native void StartPauseBtn();
	private static native void SetUserId(String userid);
	
	private static native void RegisterCallback(String result);
	private static native void RegisterFailedCallback();
	private static native void returnPayErrorResult(int i, int errorcode);
	private static native void returnPayResult(int i, int j);
	private static native void returnPayResultDelay(int i, int j);
	private static native void WaitHandle(int i);
    static{
        System.loadLibrary("cocos2dcpp");
    }
	
	
	
	
	/**
	 * Stores 121 as the fee result after ordering, so getPayResult treats the order as pending
	 * until another result is stored. It then posts the index to handle so WaitHandle runs on the
	 * activity's thread.
	 */
	public static void startPay(int index)
	{
		 Garden.doOrderbyIndex(index);
		 SharePreferUtil.getInstance().setFeeResult(m, 121);
		 try{
                    Message msg = handle.obtainMessage();
                    msg.what =1;
                    msg.arg1 = index;
                        
                    handle.sendMessage(msg);
                } catch(Exception e){
                   e.printStackTrace();
                }
		
		
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // m is set here rather than in onCreate, so helpers that use m only work once the view
        // exists.
        m=this;
        return glSurfaceView;
    }
	
	
	/**
	 * Runs cat on wlan0's address file and keeps the last non-null line, trimmed; it returns null
	 * when there is no output or an IOException occurs.
	 */
	public static String getMac() {  
String macSerial = null;  
String str = "";  
try {  
Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");  
InputStreamReader ir = new InputStreamReader(pp.getInputStream());  
LineNumberReader input = new LineNumberReader(ir);  
for (; null != str;) { 
str = input.readLine();  
if (str != null) {  
macSerial = str.trim();// 去空格  
}  
}  
input.close();  
pp.destroy();  
} catch (IOException ex) {  
}  
return macSerial;  
}  
	
	public static String getmodel()
	{
		return Build.MODEL;
		
	}
	
	public static String getName()
	{
		return Build.PRODUCT;
		
	}
	
	/**
	 * Returns manufacturer and product joined by a hyphen, not a telephone number; Regist sends it
	 * as the phone field.
	 */
	public static String getPhoneNumber()
	{
		return Build.MANUFACTURER + "-" + Build.PRODUCT;
		
	}
	
	public  static String getSimSerialNumber() {
		TelephonyManager tm = (TelephonyManager) m.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}
	
	public static String getDeviceId_2()
	{
		TelephonyManager tm = (TelephonyManager) m.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	        //MD5加密

	public final static String MD5(String s) {
		// Each digest byte becomes two hex digits, high nibble first: 0x3C gives '3' then 'C'. The
		// 0xf mask drops the sign bits that >>> keeps when a byte such as 0xF0 widens to a
		// negative int.
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] btInput = s.getBytes();
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得密文
			byte[] md = mdInst.digest();
			// 把密文转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			// The table is upper case but the result is lowercased, so a 16-byte digest gives 32
			// lowercase characters; any exception returns null.
			return new String(str).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	public static void FinishGame() {
		BillingDemo.exitGame();
		
	}
	
	//渠道分发
	public static void Regist(String gameid,String channelid){
		// Posts device details as a form to the URL in the popStar.register.url system property,
		// or to a built-in default. The response body goes to RegisterCallback, and any exception
		// calls RegisterFailedCallback instead.
		HttpClient httpClient;
		HttpPost httpPost;
		try{
			
		final TelephonyManager tm = (TelephonyManager) m.getSystemService(Context.TELEPHONY_SERVICE);				
		String imei = tm.getDeviceId(); 
		 
		BasicNameValuePair pair0 = new BasicNameValuePair("game_id", gameid);
		BasicNameValuePair pair1 = new BasicNameValuePair("channel_id", channelid);
	    BasicNameValuePair pair2 = new BasicNameValuePair("imei", imei);
	    String sim = tm.getSimSerialNumber();
	    // A null SIM serial is sent as a fixed placeholder in sim, while name falls back to the
	    // device id.
	    BasicNameValuePair pair3 = new BasicNameValuePair("sim", sim == null ? "0123456" : sim );
	    String network = tm.getNetworkOperatorName();
	    // The operator name is URL-encoded here and encoded again by UrlEncodedFormEntity.
	    BasicNameValuePair pair4 = new BasicNameValuePair("network", URLEncoder.encode(network, "UTF-8")  );
	    BasicNameValuePair pair5 = new BasicNameValuePair("phone", getPhoneNumber());
	    String name = sim;
	    if(sim == null){
	    	 name = tm.getDeviceId(); 
	    	
	    }
	    BasicNameValuePair pair6 = new BasicNameValuePair("name", name  );
	    BasicNameValuePair pair7 = new BasicNameValuePair("os",android.os.Build.VERSION.RELEASE );
	    BasicNameValuePair pair8 = new BasicNameValuePair("nickname", android.os.Build.MODEL );
	    // sign is the MD5 of game id, channel id and name joined without separators, so it follows
	    // whichever of SIM serial or device id became name.
	    String signTmp = gameid + channelid +  name;
	    BasicNameValuePair pair9 = new BasicNameValuePair("sign", MD5(signTmp) );
	    Display mDisplay = m.getWindowManager().getDefaultDisplay(); 
	    String display = String.valueOf(mDisplay.getWidth())+"x"+String.valueOf(mDisplay.getHeight());
	    BasicNameValuePair pair10 = new BasicNameValuePair("display",display );
    
	    List<NameValuePair> list = new ArrayList<NameValuePair>();
	   
	    list.add(pair0);
	    list.add(pair1);
	    list.add(pair2);
	    list.add(pair3);
	    list.add(pair4);
	    list.add(pair5);
	    list.add(pair6);
	    list.add(pair7);
	    list.add(pair8);
	    list.add(pair9);
	    list.add(pair10);
	    
	   
	     
	    HttpEntity requestHttpEntity = new UrlEncodedFormEntity (list); 
	   
	    httpPost = new HttpPost(System.getProperty("popStar.register.url", "http://203.0.113.10:728/SGMS/index.php?s=/Game/Register/regist"));
	    httpPost.setEntity(requestHttpEntity);

		httpClient = new DefaultHttpClient(); 
		HttpEntity entity =httpClient.execute(httpPost).getEntity();
		 
		 RegisterCallback(EntityUtils.toString(entity, "UTF-8"));
		 httpClient.getConnectionManager().shutdown();
		}catch(Exception e){
			e.printStackTrace();
			RegisterFailedCallback();
		}
	
	}
	
	
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean retour = false;
        // Back always calls exitGame and returns false; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	BillingDemo.exitGame();
            
        } else {
            retour = super.onKeyDown(keyCode, event);
        }
        return retour;
    }
}
