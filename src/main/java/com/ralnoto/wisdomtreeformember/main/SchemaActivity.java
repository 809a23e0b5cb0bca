/*
 * Shows the terms-of-use screen as a scrolling list of titled sections built from two parallel
 * string arrays. onCreate inflates the layout, then calls findView, initData and setListener in
 * that order, because each later step uses views the earlier one looked up. initData pairs each
 * heading with its body text into Schema objects and hands them to SchemaAdapter. Scroll offsets
 * reported to onScrollTop show or hide a divider line. Tapping the title and pressing back both
 * close the screen.
 */
package com.ralnoto.wisdomtreeformember.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MyBaseActivity;
import com.ralnoto.wisdomtreeformember.main.adapter.SchemaAdapter;
import com.ralnoto.wisdomtreeformember.util.OnScrollTopListener;
import com.ralnoto.wisdomtreeformember.util.OnTitleClickListener;
import com.ralnoto.wisdomtreeformember.vo.Schema;
import com.ralnoto.wisdomtreeformember.widget.MoveScrollView;
import com.ralnoto.wisdomtreeformember.widget.MyTitleView;
import com.ralnoto.wisdomtreeformember.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 使用条款
 *
 */
public class SchemaActivity extends MyBaseActivity implements OnTitleClickListener, OnScrollTopListener{

	/**
	 * Scroll view that holds the list; once setListener registers this activity, it passes its top
	 * offset to onScrollTop.
	 */
	private MoveScrollView sv = null;
	private MyTitleView tv_title = null;
	/**
	 * Divider that is visible only while the content is scrolled away from the top.
	 */
	private View line = null;
	private NoScrollListView lv_schema = null;

	private SchemaAdapter adapter = null;
	/**
	 * Filled in initData with one Schema per index shared by title and content.
	 */
	private List<Schema> data = null;
	
	/**
	 * Section headings; title[i] pairs with content[i]. initData loops over title.length, so
	 * content must be at least as long, or an ArrayIndexOutOfBoundsException is thrown; any extra
	 * content entries are never shown.
	 */
	private String[] title = { "首部及导言", "1、重要须知---在签署本协议之前，智慧树正式提醒用户：", "2、关于帐号", "3、用户不得从事以下行为：", "4、智慧树声明", "5、知识产权", "6、隐私保护", "7、其他条款" };
	/**
	 * One body string per heading, eight in all to match title; clauses inside a section are
	 * separated by \n so they render on separate lines.
	 */
	private String[] content = { "欢迎您使用智慧树的相关服务！为使用智慧树的相关服务，您应当阅读并遵守本《用户协议》（以下简称“本协议”）。请您务必审慎阅读、充分理解各条款内容，特别是免除或者限制责任的条款，以及开通或使用某项服务的单独协议，并选择“同意”按钮。限制、免责条款可能以加粗形式提示您注意。\n" + 
									"本协议是您（下称\"用户\"）与北辰启明网络集团（下称\"北辰启明\"）之间在使用智慧树服务之前，注册智慧树帐号时签署的协议。\n" +
									"除非您已阅读并接受本协议所有条款，否则您无权使用智慧树的相关服务。\n" +
									"如果您未满18周岁，请在法定监护人的陪同下阅读本协议及其他上述协议，并特别注意未成年人使用条款。", 
									"1.1用户完成全部注册程序的行为表示用户已经阅读本协议的全部条款，理解并同意本协议的条款所约定的权利及义务，并受本协议条款的约束。如用户对本协议的条款存有疑义可暂停注册程序并向北辰启明书面提出，否则，用户完成注册程序之后，应当遵守本协议的条款使用相关服务。\n" +
									"1.2用户一经注册智慧树帐号，除非子频道要求单独开通权限，用户有权利用该账号使用智慧树各个频道的单项服务，当用户使用各单项服务时，用户的使用行为视为其对该单项服务的服务条款以及智慧树在该单项服务中发出的各类公告所声明的权利及义务的接受，即同意受此服务条款及公告权利义务的约束。用户应当对以其用户帐号进行的所有活动和事件负法律责任。\n" +
									"1.3智慧树用户服务协议以及各个频道单项服务条款和公告可由智慧树随时更新，可能会不断发布的关于本协议的相关补充协议、业务规则等内容。上述内容一经正式发布，即为本协议不可分割的组成部分，上述的更新或发布内容我们将不再另行通知。您在使用相关服务时,应关注并遵守其所适用的相关条款。" ,
									"2.1、无论是手机账号还是邮箱帐号，仅限于在智慧树上注册用户本人使用，禁止赠与、借用、租用、转让或售卖。如果智慧树发现使用者并非账号初始注册人，有权在未经通知的情况下回收该账号而无需向该账号使用人承担法律责任，由此带来的包括并不限于用户通讯中断、用户资料和道具等清空等损失由用户自行承担。\n" +
									"2.2、用户应当妥善保管自己的账号、密码，用户就其账号及密码项下之一切活动负全部责任，包括用户数据的修改，虚拟道具的损失以及其他所有的损失由用户自行承担。用户须重视账号密码保护。用户如发现他人未经许可使用其账号时应当立即通知智慧树。\n" +
									"2.3、用户如账号在丢失或遗忘密码后，可遵照智慧树的申诉途径及时申诉请求找回账号。用户应不断提供能增加账号安全性的个人密码保护资料。用户可以凭初始注册资料及个人密码保护资料填写申诉单向智慧树申请找回账号，智慧树的密码找回机制仅负责识别申诉单上所填资料与系统记录资料的正确性，而无法识别申诉人是否系真正账号权使用人。对用户因被他人冒名申诉而致的任何损失，智慧树不承担任何责任，用户知晓账号及密码保管责任在于用户，智慧树并不承诺账号丢失或遗忘密码后用户一定能通过申诉找回账号。\n" +
									"2.4、用户保证注册账号时填写的身份信息是真实的，任何非法、不真实、不准确的用户信息所产生的责任由用户承担。用户应不断更新注册资料，符合及时、详尽、真实、准确的要求。所有原始键入的资料将引用用户的账号注册资料。如果因用户的注册信息不真实而引起的问题，以及对问题发生所带来的后果，智慧树不负任何责任。\n" +
									"2.5、如用户违反法律法规、智慧树各服务协议的等规定，智慧树有权根据相关规则进行违规判定，并采取相应限制或处罚措施，包括但不限于：限制或冻结用户对号码的使用，限制或停止某项单独服务（如视频直播）。",
									"3.1、利用智慧树服务产品发表、传送、传播、储存危害国家安全、国家统一、社会稳定的内容，或侮辱诽谤、色情、暴力、引起他人不安及任何违反国家法律法规政策的内容或者设置含有上述内容的网名、角色名。\n" +
									"3.2、利用智慧树发表、传送、传播、储存侵害他人知识产权、商业机密权、肖像权、隐私权等合法权利的内容。\n" +
									"3.3、进行任何危害计算机网络安全的行为，包括但不限于：使用未经许可的数据或进入未经许可的服务器/账户；未经允许进入公众计算机网络或者他人计算机系统并删除、修改、增加存储信息；未经许可，企图探查、扫描、测试本“软件”系统或网络的弱点或其它实施破坏网络安全的行为；企图干涉、破坏本“软件”系统或网站的正常运行，故意传播恶意程序或病毒以及其他破坏干扰正常网络信息服务的行为；伪造TCP/IP数据包名称或部分名称。\n" +
									"3.4、进行任何破坏智慧树服务公平性或者其他影响应用正常秩序的行为，如主动或被动刷分、合伙作弊、使用外挂或者其他的作弊软件、利用BUG（又叫“漏洞”或者“缺陷”）来获得不正当的非法利益，或者利用互联网或其他方式将外挂、作弊软件、BUG公之于众。\n" +
									"3.5、进行任何诸如发布广告、销售商品的商业行为，或者进行任何非法的侵害智慧树利益的行为，如贩卖币、外挂、道具等。\n" +
									"3.6、进行其他任何违法以及侵犯其他个人、公司、社会团体、组织的合法权益的行为。",
									"4.1、用户须明白，在使用智慧树服务可能存在有来自任何他人的包括威胁性的、诽谤性的、令人反感的或非法的内容或行为或对他人权利的侵犯（包括知识产权）的匿名或冒名的信息的风险，用户须自行承担以上风险，智慧树对服务不作担保，不论是明确的或隐含的，包括所有有关信息真实性、适当性、适于某一特定用途、所有权和非侵权性的默示担保和条件，对因此导致任何因用户不正当或非法使用服务产生的直接、间接、偶然、特殊及后续的损害，不承担任何责任。\n" +
									"4.2、使用智慧树服务必须遵守国家有关法律和政策等，维护国家利益，保护国家安全，并遵守本条款，对于用户违法或违反本协议的使用(包括但不限于言论发表、传送等)而引起的一切责任，由用户负全部责任。\n" +
									"4.3、智慧树将运用各种安全技术和程序建立完善的管理制度来保护用户的个人信息，以免遭受未经授权的访问、使用或披露。未经用户的同意，智慧树不会对任何公司、组织和个人披露您的个人信息，但法律法规另有规定的除外。\n" +
									"4.4、用户理解智慧树的服务同大多数因特网产品一样，易受到各种安全问题的困扰，包括但不限于： \n" +
									"1）在使用服务时透露详细个人资料，被不法分子利用，造成现实生活中的骚扰；\n" +
									"2）用户泄露或遭哄骗、破译密码； \n" +
									"3）下载安装的其它软件中含有“特洛伊木马”等病毒，威胁到个人计算机上信息和数据的安全，继而威胁对本服务的使用。对于发生上述情况的，用户应当自行承担责任。\n" +
									"4.5、用户明白，智慧树为了服务整体运营的需要，有权在公告通知后修改或中断、中止或终止服务而不需通知您的权利，而无须向第三方负责或承担任何赔偿责任。\n" +
									"4.6、用户理解，互联网技术的不稳定性，可能导致政府政策管制、病毒入侵、黑客攻击、服务器系统崩溃或者其他现今技术无法解决的风险发生可能导致智慧树服务中断或账号道具损失，用户对此非人为因素引起的损失由用户承担责任。",
									"5.1、智慧树的服务包括智慧树的网站、网页应用、软件以及内涵的文字、图片、视频、音频等元素，智慧树标志、标识以及专利权，智慧树对此享有上述知识产权。\n" +
									"5.2、用户不得对智慧树服务涉及的相关网页、应用、软件等产品进行反向工程、反向汇编、反向编译等。\n" +
									"5.3、用户使用智慧树服务只能在本《用户协议》以及相应的授权许可协议授权的范围使用智慧树知识产权，未经授权超范围使用的构成对智慧树的侵权。\n" +
									"5.4、用户在使用智慧树服务时发表上传的文字、图片、视频、软件以及表演等用户原创的信息，此部分信息的知识产权归用户，但用户的发表、上传行为是对智慧树服务平台的授权，用户确认其发表、上传的信息非独占性、永久性的授权，智慧树有权对用户发表的、上传的信息或作品在智慧树服务平台上使用，亦有权将该权利授于第三方使用。",
									"6.1、请用户注意勿在使用智慧树服务中透露自己的各类财产帐户、银行卡、信用卡、第三方支付账户及对应密码等重要资料，否则由此带来的任何损失由用户自行承担。\n" +
									"6.2、用户的账号、密码属于保密信息，智慧树应当采取积极的措施保护用户账号、密码的安全。\n" +
									"6.3、用户的注册信息作为智慧树的商业秘密进来保护。但用户同时明白，互联网的开放性以及技术更新非常快，非智慧树可控制的因素导致用户泄漏的，智慧树不承担责任。\n" +
									"6.4、用户在使用智慧树服务时不可将自认为隐私的信息发表、上传至智慧树，也不可将该等信息通过智慧树的服务传播给其他人，若用户的行为引起的隐私泄漏，由用户承担责任。\n" +
									"6.5、智慧树在提供服务时可能会搜集用户信息，智慧树会明确告知用户，通常信息仅限于用户姓名、性别、年龄、出生日期、身份证号、家庭住址、教育程度、公司情况、所属行业、兴趣爱好等。\n" +
									"6.6、就下列相关事宜的发生，智慧树不承担任何法律责任： \n" +
									"1）智慧树根据法律规定或相关政府、司法机关的要求提供您的个人信息；\n" +
									"2）由于用户将用户密码告知他人或与他人共享注册账户，由此导致的任何个人信息的泄漏，或其他非因智慧树原因导致的个人信息的泄漏； \n" +
									"3）任何由于黑客攻击、电脑病毒侵入造成的信息泄漏； \n" +
									"4）因不可抗力导致的信息泄漏； \n" +
									"5）更多智慧树隐私权保护政策，请用户查看公司网站。",
									"7.1、本协议的签署地点为上海市徐汇区，若用户与智慧树发生争议的，双方同意将争议提交上海市徐汇区法院诉讼解决。\n" +
									"7.2、本协议所有条款的标题仅为阅读方便，本身并无实际涵义，不能作为本协议涵义解释的依据。\n" +
									"7.3、本协议条款无论因何种原因部分无效或不可执行，其余条款仍有效，对双方具有约束力。"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findView, or findViewById finds none of these views.
		setContentView(R.layout.activity_schema);
		
		// initData uses lv_schema and sv, and setListener uses tv_title and sv, so findView has to
		// run first.
		findView();
		initData();
		setListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and returns true to consume the event, so the superclass
		// never handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void findView() {
		sv = (MoveScrollView) findViewById(R.id.schema_sv);
		tv_title = (MyTitleView) findViewById(R.id.schema_title);
		line = findViewById(R.id.schema_line);
		lv_schema = (NoScrollListView) findViewById(R.id.schemas);
	}

	@Override
	protected void initData() {
		data = new ArrayList<Schema>();
		// Builds one item per heading; for example, i = 0 joins the first heading with the
		// preamble text.
		for (int i = 0, len = title.length; i < len; i++) {
			Schema s = new Schema();
			s.setTitle(title[i]);
			s.setContent(content[i]);
			data.add(s);
		}
		// The adapter receives the application context and the list built above.
		adapter = new SchemaAdapter(getApplicationContext(), data);
		lv_schema.setAdapter(adapter);
		// Making the list non-focusable and then scrolling to (0, 0) makes the page open at its
		// first heading.
		lv_schema.setFocusable(false);
		sv.smoothScrollTo(0, 0);
	}

	@Override
	protected void setListener() {
		tv_title.setTitleClickListener(this);
		// After this call, scroll changes in sv reach onScrollTop below.
		sv.setToplistener(this);
	}

	@Override
	protected void releaseMemory() {
		sv = null;
		adapter = null;
		lv_schema = null;
		data = null;
		title = null;
		content = null;
		line = null;
		tv_title = null;
	}

	@Override
	public void onTitleClick(View v) {
		finish();
	}

	@Override
	public void onScrollTop(int top) {
		// Positive offsets, such as top = 40, show the divider. Zero or less uses GONE rather than
		// INVISIBLE, so the line takes no layout space at the top.
		if( top > 0) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}
	}
}
