/*
 * Shows an about screen with four collapsible sections and four contact rows. onCreate installs
 * the layout and toolbar, then initView finds the views, registers this activity as their click
 * listener and opens the first section, and initData fills the section texts. That order matters:
 * initData writes to the TextViews that initView looked up. onClick either toggles a section's
 * content and arrow from its isExpand flag, or builds a dial or mail Intent. The Intent is started
 * when some app can handle it; otherwise the contact string is copied to the clipboard and a toast
 * is shown. onResume and onPause report page start and end to Umeng analytics.
 */
package com.solnelio.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.util.Screen;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;

/**
 *  about us  idea、instruction
 */
public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener
{

    /**
     * 数据管理器
     */
    protected DataManager dataManager;

    /**
     * Header rows; a tap on one toggles the content panel that belongs to it.
     */
    private RelativeLayout mLayout_Group;
    private RelativeLayout mLayout_Idea;
    private RelativeLayout mLayout_Team;
    private RelativeLayout mLayout_ConnectUs;
    /**
     * 联系我们的布局
     */
    private LinearLayout mLayout_ConnectUsContent;

    /**
     * Content panels shown or hidden by the matching header tap; the connect-us panel is the
     * LinearLayout declared above.
     */
    private RelativeLayout mLayout_GroupContent;
    private RelativeLayout mLayout_IdeaContent;
    private RelativeLayout mLayout_TeamContent;
    private ImageView mImg_arrowBottomGroup; //下拉箭头图标
    private ImageView mImg_arrowBottomIdea;
    private ImageView mImg_arrowBottomTeam;
    private ImageView mImg_arrowBottomConnect;
    private TextView mTv_Group;
    private TextView mTv_Idea;
    private TextView mTv_Team;

    /**
     * Per-section expansion state, flipped in onClick after the panel and arrow are updated, so
     * each flag tells whether its panel is currently visible; initView sets isExpandGroup to true
     * to match the Group panel it opens.
     */
    private boolean isExpandGroup = false;
    private boolean isExpandIdea = false;
    private boolean isExpandTeam = false;
    private boolean isExpandConnectUs = false;

    /**
     * 联系我们 条目
     */
    private RelativeLayout mLayout_aboutUsPhone;
    /**
     * Contact rows that each open a mail composer with a different recipient.
     */
    private RelativeLayout mLayout_aboutUsService;
    private RelativeLayout mLayout_aboutUsMarket;
    private RelativeLayout mLayout_aboutUsPartner;

    private TextView   tvAboutTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because the visible heading is tvAboutTitle, set in
        // initView.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //开启后退按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        dataManager = DataManager.getInstance(this);
        Screen.initScreen(this);
        initView();
        initData();
    }

    /**
     * onPageStart and onPageEnd use the same page name so the analytics SDK can pair them into a
     * visit of this screen; the onResume and onPause calls bracket the session.
     */
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("AboutUsActivity");
        MobclickAgent.onResume(this);
    }

    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("AboutUsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow closes the screen; the call still falls through to super, so the returned
        // value is super's.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化控件
     */
    public void initView()
    {
        // The Group section starts open. The flag, the VISIBLE panel and the up arrow are set
        // together and must agree: with the flag true, the first tap hides the panel, shows
        // arrow_down and sets the flag to false.
        isExpandGroup = true;

        mLayout_Group = (RelativeLayout) findViewById(R.id.layout_aboutUsGroup_NoContent);
        mLayout_Idea = (RelativeLayout) findViewById(R.id.layout_aboutUsIdea_NoContent);
        mLayout_Team = (RelativeLayout) findViewById(R.id.layout_aboutUsTeam_NoContent);
        mLayout_ConnectUs = (RelativeLayout) findViewById(R.id.layout_aboutUsConnectUs_NoContent);
        mLayout_Group.setOnClickListener(this);
        mLayout_Idea.setOnClickListener(this);
        mLayout_Team.setOnClickListener(this);
        mLayout_ConnectUs.setOnClickListener(this);

        mLayout_GroupContent = (RelativeLayout) findViewById(R.id.layout_aboutUsGroup_content);
        mLayout_GroupContent.setVisibility(View.VISIBLE);//展开
        mLayout_IdeaContent = (RelativeLayout) findViewById(R.id.layout_aboutUsIdea_content);
        mLayout_TeamContent = (RelativeLayout) findViewById(R.id.layout_aboutUsTeam_content);
        mLayout_ConnectUsContent = (LinearLayout) findViewById(R.id.layout_aboutUsConnect_content);

        mImg_arrowBottomGroup = (ImageView) findViewById(R.id.img_arrowBottom_group);
        mImg_arrowBottomGroup.setImageResource(R.drawable.arrow_up);
        mImg_arrowBottomIdea = (ImageView) findViewById(R.id.img_arrowBottom_idea);
        mImg_arrowBottomTeam = (ImageView) findViewById(R.id.img_arrowBottom_team);
        mImg_arrowBottomConnect = (ImageView) findViewById(R.id.img_arrowBottom_connectUs);
        mTv_Group = (TextView) findViewById(R.id.tv_aboutGroup_content);
        mTv_Idea = (TextView) findViewById(R.id.tv_aboutIdea_content);
        mTv_Team = (TextView) findViewById(R.id.tv_aboutTeam_content);

        mLayout_aboutUsPhone = (RelativeLayout) findViewById(R.id.layout_aboutUsPhone);
        mLayout_aboutUsService = (RelativeLayout) findViewById(R.id.layout_aboutUsService);
        mLayout_aboutUsMarket = (RelativeLayout) findViewById(R.id.layout_aboutUsMarket);
        mLayout_aboutUsPartner = (RelativeLayout) findViewById(R.id.layout_aboutUsPartner);

        mLayout_aboutUsPhone.setOnClickListener(this);
        mLayout_aboutUsService.setOnClickListener(this);
        mLayout_aboutUsMarket.setOnClickListener(this);
        mLayout_aboutUsPartner.setOnClickListener(this);

        tvAboutTitle = (TextView) findViewById(R.id.tv_about_title) ;
        tvAboutTitle.setText(R.string.title_about);
    }

    /**
     * 初始化数据
     */
    public void initData()
    {
        // Each paragraph is indented with two tab characters; the Group text joins two string
        // resources with a newline between them.
        mTv_Group.setText("\t\t" + getResources().getString(R.string.aboutGroup_content1) + "\n\t\t"
                + getResources().getString(R.string.aboutGroup_content2));
        mTv_Idea.setText("\t\t" + getResources().getString(R.string.brandAndIdea_content));
        mTv_Team.setText("\t\t" + getResources().getString(R.string.aboutTeam_content));

    }

    @Override
    public void onClick(View v)
    {
        // Stays null for the section toggles and the btnLeft case, which skips the launch block at
        // the end.
        Intent intent = null;
        // Holds the string for the clipboard fallback; in the dial case it holds the phone number
        // rather than an email address.
        String[] emailAddress = null;

        switch (v.getId())
        {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.layout_aboutUsGroup_NoContent:// about us
                // Trace: with isExpandGroup true, the panel becomes GONE, the arrow becomes
                // arrow_down and the flag turns false; the next tap reverses all three.
                mLayout_GroupContent.setVisibility(isExpandGroup ? View.GONE : View.VISIBLE);
                mImg_arrowBottomGroup.setImageResource(isExpandGroup ? R.drawable.arrow_down : R.drawable.arrow_up);
                isExpandGroup = !isExpandGroup;
                break;
            case R.id.layout_aboutUsIdea_NoContent:
                mLayout_IdeaContent.setVisibility(isExpandIdea ? View.GONE : View.VISIBLE);
                mImg_arrowBottomIdea.setImageResource(isExpandIdea ? R.drawable.arrow_down : R.drawable.arrow_up);
                isExpandIdea = !isExpandIdea;
                break;
            case R.id.layout_aboutUsTeam_NoContent:
                mLayout_TeamContent.setVisibility(isExpandTeam ? View.GONE : View.VISIBLE);
                mImg_arrowBottomTeam.setImageResource(isExpandTeam ? R.drawable.arrow_down : R.drawable.arrow_up);
                isExpandTeam = !isExpandTeam;
                break;
            case R.id.layout_aboutUsConnectUs_NoContent:
                mLayout_ConnectUsContent.setVisibility(isExpandConnectUs ? View.GONE : View.VISIBLE);
                mImg_arrowBottomConnect.setImageResource(isExpandConnectUs ? R.drawable.arrow_down : R.drawable.arrow_up);
                isExpandConnectUs = !isExpandConnectUs;
                break;
            case R.id.layout_aboutUsPhone://打电话
                intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                emailAddress = new String[]{"400-0000-000"};
                intent.setData(Uri.parse("tel:400-0000-000"));
                break;
            case R.id.layout_aboutUsService://客户服务和反馈意见
                intent = new Intent();
                // SENDTO with a bare mailto URI lets only email apps resolve it; the recipient
                // travels in EXTRA_EMAIL instead of the URI.
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                emailAddress = new String[]{"service@company.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
                Intent.createChooser(intent, "Choose Email Client");
                break;
            case R.id.layout_aboutUsMarket://品牌合作
                intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                emailAddress = new String[]{"marketing@company.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
                Intent.createChooser(intent, "Choose Email Client");
                break;
            case R.id.layout_aboutUsPartner://商务合作
                intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                emailAddress = new String[]{"partnership@company.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
                Intent.createChooser(intent, "Choose Email Client");
                break;
            default:
                break;
        }
        // emailAddress is non-null whenever intent is, since every case that builds an Intent also
        // fills that array.
        if (intent != null)
        {
            // resolveActivity returns null when no installed app handles the Intent, for example
            // when there is no mail client; startActivity would then throw
            // ActivityNotFoundException, so the fallback runs instead.
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                startActivity(intent);
            } else
            {
                // The fallback tells the user the system app could not be opened and copies the
                // first array element, so the contact can be pasted by hand.
                Toast.makeText(this, getString(R.string.opensystem_fail_andcopy), 2).show();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(emailAddress[0]);
            }
        }

    }

}
