/*
 * Shows the user's message center as a paged list and keeps the unread count. Requests go out
 * through MsgUrl with the activity's handler, and replies come back in handleMessage keyed by
 * what: code1 for a page, code2 for a delete and 4 for mark-as-read. pageNo and forbitLoad drive
 * paging, and data is the list the adapter shows. pendingDels queues the messages whose delete
 * taps are still waiting for a reply. A tap opens another screen or finishes with a result code,
 * chosen by the message's bizCode. Back returns the unread count.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.my.adapter.MsgAdapter;
import com.ralnoto.wisdomtreeformember.my.url.MsgUrl;
import com.ralnoto.wisdomtreeformember.my.vo.Msg;
import com.ralnoto.wisdomtreeformember.my.vo.Msgs;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.InterfaceUtil;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.widget.MyHorizontalScrollView;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.baidu.mobstat.StatService;

import java.util.LinkedList;
import java.util.List;

/**
 *@类的功能描述:消息中心
 *
 */
public class MsgActivity extends MyBaseActivity implements OnTitleClickListener,AdapterView.OnItemClickListener, InterfaceUtil.OnListViewRefreshListener, InterfaceUtil.OnListViewFootClickListener,View.OnClickListener {
	private TextView tv_nodata;
	private MyTitleView tv_title = null;
	private MyListView lv_msg=null;
	private MsgAdapter adapter=null;
	private LinkedList<Msg> data=null;
	/**
	 * Next page to request. It goes back to 1 on pull-to-refresh.
	 */
	private int pageNo=1;
	private int pageSize=20;
	private int unreadNum=0;  //未读消息的数量
	/**
	 * Request ids. The handleMessage cases and the arg1 failure checks match on them.
	 */
	private final int code1=6;
	private final int code2=7;
	private UserShared sp=null;
	
	/**
	 * Set to false just before finishing, so late replies only send a broadcast and don't touch
	 * the list.
	 */
	private boolean needRefresh=true;
	/**
	 * Set once the last page is reached; footer clicks then stop requesting.
	 */
	private boolean forbitLoad=false;
	/**
	 * Index in data of the last tapped message, used by the mark-read reply.
	 */
	private int readPosition;
	private Msg msgDel;
	private LinkedList<Msg> pendingDels=new LinkedList<Msg>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_center);
		findView();
		initData();
		setListener();
	}
	

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "消息中心页面");
	}

	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "消息中心页面");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// needRefresh is false only after a tap that finishes the screen; that branch sends the
		// msg_list_changed broadcast and returns false.
		if(needRefresh){
			Msgs m=null;
		if(msg.obj!=null&&gson!=null){
			switch (msg.what) {
			case code1:
				m=gson.fromJson(msg.obj.toString(), Msgs.class);
				if(m.rt!=null) unreadNum=m.rt.msgUnread;
				if(m.rt!=null&&m.rt.msgContent!=null&&m.rt.msgContent.size()>0){
					// Page 1, from first load or pull-to-refresh, replaces the list and allows
					// loading again.
					if(pageNo==1){		
						data.clear();
						forbitLoad=false;
					}
					// A short page marks the end, for example 12 items against pageSize 20: the
					// footer is hidden and forbitLoad blocks further requests.
					if(m.rt.msgContent.size()<pageSize){
						lv_msg.moveFootView();
						lv_msg.onLoadFinal();
						lv_msg.setFootVisibility(View.GONE);
						forbitLoad=true;
					}
					// Only filtered messages are appended, so data can grow by fewer than the page
					// size while pageNo still advances by one.
					filteredOnlyPush(m.rt.msgContent);
					pageNo++;
					lv_msg.onLoadComplete();//上拉加载结束
				}else{  // 消息中心没有消息
					lv_msg.moveFootView();
					lv_msg.onLoadFinal();
					lv_msg.setFootVisibility(View.GONE);
					forbitLoad=true;
				}
				
				if(data.size()<=0){
					tv_nodata.setVisibility(View.VISIBLE);
				}else{
					tv_nodata.setVisibility(View.GONE);	
				}
				// arg1 is reset so the failure switch below does not show the load-error toast for
				// a reply handled here.
				msg.arg1=-1;
				lv_msg.onRefreshComplete();
				adapter.update(data);
				break;
			case code2:
				msg.arg1=-1;
				DelMsg del= gson.fromJson(msg.obj.toString(), DelMsg.class);
				// Replies come in the order of the taps, so this one is for the oldest message
				// still waiting.
				Msg deleted=pendingDels.poll();
				if(del!=null&&del.rt!=null){
					if(del.rt.resultCode==0){
						toast("删除成功");
						// deleted was picked when the delete icon was tapped. The server's unread
						// count is taken only when an unread message was removed.
						if(deleted.status==0){  //删掉未读消息，需要局部更新未读消息的数量
							unreadNum=del.rt.msgUnread;
						}
						// Removal is by the queued object, not by index, so rows shifted by other
						// deletes since the tap don't matter.
						data.remove(deleted);
						if(data.size()<=0){
							tv_nodata.setVisibility(View.VISIBLE);
						}else{
							tv_nodata.setVisibility(View.GONE);	
						}
					}
				}
				// The adapter is refreshed even when the server rejected the delete, so the row
				// redraws.
				adapter.notifyDataSetChanged();
				break;
			case 4:
				// Mark-read reply: the row saved in readPosition is flagged read (status 1), and
				// the unread count comes from the server.
				Msg msg2 = data.get(readPosition);
				msg2.status=1;
				adapter.update(data);
				m=gson.fromJson(msg.obj.toString(), Msgs.class);
				unreadNum=m.rt.msgUnread;
				
				break;
			}
		}
		// An arg1 still holding code1 means the page load failed.
		if(msg.obj!=null){
			switch (msg.arg1) {
			case code1:
				toast("加载失败，请稍后重试");
				if(adapter!=null) adapter.notifyDataSetChanged();
				break;
			case code2:
			{
				if(adapter!=null) adapter.notifyDataSetChanged();
			}
			break;
			default:
				break;
			}
		}
		// A failed delete drops its queued entry, so later replies stay paired with their taps.
		if(msg.what<0&&msg.arg1==code2){ // 删除失败
			pendingDels.poll();
		}
		return super.handleMessage(msg);
		}else{
			Action.sendMsgChangedBroadcast(this, "msg_list_changed");
		}
		return false;
	}
	
	
	/**
	 * 过滤非“推送消息”
	 * @param msgs
	 */
	private void filteredOnlyPush(List<Msg> msgs) {
		
		// Each attrs value is parsed as JSON into Attrs. Messages without attrs or bizCode, and
		// those with 1101, 1401 or 1402, are left out. The bizCode prefix sets msgType: 100→4,
		// 120→3, 130→2, 140→0, 150→1. For example 1203 gives 3. Any other code keeps msgType
		// unchanged but is still listed. Every listed message therefore has ats set, which
		// clickItem relies on.
		for(Msg msg : msgs){
			if((null!=msg.attrs)){
				Msg.Attrs ats=gson.fromJson(msg.attrs.toString(), Msg.Attrs.class);  //通过这个解析出bizCode
				msg.ats=ats;
				if(TextUtils.isEmpty(ats.bizCode))
					continue;
				// 过滤掉几个不用通知的消息
				if(TextUtils.equals(ats.bizCode, "1101")
						||TextUtils.equals(ats.bizCode, "1401")
						||TextUtils.equals(ats.bizCode, "1402")
						)continue;
				//根据bizcode进行分类
				if(ats.bizCode.startsWith("100")){
					msg.msgType=4;
				}else if(ats.bizCode.startsWith("120")){
					msg.msgType=3;
				}else if(ats.bizCode.startsWith("130")){
					msg.msgType=2;
				}else if(ats.bizCode.startsWith("140")){
					msg.msgType=0;
				}else if(ats.bizCode.startsWith("150")){
					msg.msgType=1;  
				}
				data.add(msg);
			}
		}
	}

	@Override
	protected void findView() {
		tv_title = (MyTitleView) findViewById(R.id.msg_title);
		tv_title.setTitle("消息中心");
		tv_title.setTitleBackPic(R.drawable.close_black);
		lv_msg = (MyListView) findViewById(R.id.msgs);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
	}

	@Override
	protected void initData() {
		data = new LinkedList<Msg>();
		adapter = new MsgAdapter(getApplicationContext(), data,this,true);
		lv_msg.setAdapter(adapter);
		lv_msg.setFootVisibility(View.VISIBLE);
		sp = new UserShared(getApplicationContext());

		// First page request; its reply arrives as code1 in handleMessage.
		MsgUrl.getAllMsg(hand, sp.getId(), ""+pageNo, pageSize, code1, code1);
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);
		lv_msg.setOnItemClickListener(this);
		lv_msg.setOnListViewRefreshListener(this);
		lv_msg.setOnListViewFootClickListener(this);
	}

	@Override
	protected void releaseMemory() {
		lv_msg=null;
		adapter=null;
		data=null;
		tv_title=null;
	}
	
	private void back(){
		Intent i = new Intent();
		i.putExtra("msgNum", unreadNum);
		// Result 777 carries the unread count back in the msgNum extra.
		setResult(777, i);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			back();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onTitleClick(View v) {
		back();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// List positions start at 1 here and clickItem subtracts one, so position 1 is data[0];
		// positions outside 1..size are ignored.
		if(arg2<1||arg2>data.size()) return;
		clickItem(arg2);
	}

	private void clickItem(int arg2) {
		
		Msg msg = data.get(arg2-1);
		// Saved for the case 4 reply, which arrives later.
		readPosition=arg2-1;
		if(msg.status==0){//未读，改为已读，那么unreadNum需要做变化
			// Only unread messages (status 0) send a mark-read request.
			MsgUrl.changeMsg2Read(msg.uuid, sp.getId(),  hand, 4);
		}
		
		//1301 记下消息uuid后返回
		if(TextUtils.equals("1301", msg.ats.bizCode)){
			// The screen finishes with result 889 after storing the uuid under key_ReadUUID in
			// config_temp; needRefresh stops later replies from updating the list.
			needRefresh=false;
			ConfigUtil.init(this).setString("config_temp", "key_ReadUUID", msg.uuid);
			setResult(889);
			finish();
		}
		//1001、1002 打开邀请页面
		else if(TextUtils.equals("1001", msg.ats.bizCode)||TextUtils.equals("1002", msg.ats.bizCode)){
			
			openFor(InviteUserActivity.class);
		}
		//1201、1202、1203 打开观点页面
		else if(TextUtils.equals("1201", msg.ats.bizCode)
				||TextUtils.equals("1202", msg.ats.bizCode)
				||TextUtils.equals("1203", msg.ats.bizCode)
				){
			
			Bundle bun = new Bundle();
			bun.putBoolean("server", false);
			openFor(ObserveActivity.class, bun);
		}
		//1404、1405 记下消息uuid后返回
		else if(TextUtils.equals("1404", msg.ats.bizCode)
				||TextUtils.equals("1405", msg.ats.bizCode)){
			// Same as 1301 but with result 890.
			needRefresh=false;
			setResult(890);
			ConfigUtil.init(this).setString("config_temp", "key_ReadUUID", msg.uuid);
			finish();
		}
	}

	@Override
	public void onRefresh(MyListView myListView) {
		// Resetting to 1 makes the reply clear the list before refilling it.
		pageNo = 1;
		MsgUrl.getAllMsg(hand, sp.getId(), ""+pageNo, pageSize, code1, code1);
	}

	@Override
	public void onFootClick(MyListView myListView) {
		if(!forbitLoad){
			MsgUrl.getAllMsg(hand, sp.getId(), ""+pageNo, pageSize, code1, code1);
		}
	}
	
	

	@Override
	public void onClick(View view) {
		int p=-1;
		switch (view.getId()) {
		case R.id.hsv:
			MyHorizontalScrollView hsv=(MyHorizontalScrollView) view;
			p=hsv.getPosition();
			// The scroll view's position counts from 0, so one is added to match clickItem's
			// 1-based list positions.
			clickItem(p+1);
			break;
		case R.id.iv_delete:
			// The delete icon's tag holds the data index; a tag past the end is ignored.
			p=(Integer)view.getTag();
			if(p>data.size()-1) break;
			msgDel=data.get(p);
			// The message is queued before the request, so the code2 reply can take it from the
			// head of pendingDels.
			pendingDels.add(msgDel);
			
			MsgUrl.delMsg(hand, sp.getId(), msgDel.uuid, code2);
			break;
		}
	}
	/**
	 * Form of the delete reply: resultCode 0 means success, and msgUnread is the server's unread
	 * count after the delete.
	 */
	class DelMsg{
		public Rt rt;
		public class Rt{
			int resultCode=-3;
			int msgUnread=0;
		}
	}
	
}
