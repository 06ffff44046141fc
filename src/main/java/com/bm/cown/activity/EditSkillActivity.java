/*
 * Lets the user pick industry skills and save them to their profile. initData requests the
 * categories under code 125, and that response fills the category list and at once requests the
 * first category's skills under code 126; tapping a category repeats the 126 request for it.
 * Tapping a skill appends it to selectSkillList, which the top grid shows with a delete button per
 * item. The title bar's right button posts the selected ids under code 115 and closes the screen
 * on success. haveSelectSkills holds the skills passed in by the caller, so they cannot be added a
 * second time.
 */
package com.bm.cown.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.adapter.SkillCateAdapter;
import com.bm.cown.adapter.SkillListAdaper;
import com.bm.cown.base.BaseActivity;
import com.bm.cown.bean.Skill;
import com.bm.cown.bean.SkillCategory;
import com.bm.cown.net.StringResultBean;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.util.Utils;
import com.bm.cown.view.MyGridView;
import com.bm.cown.view.MyListView;
import com.bm.cown.view.TopTitleView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业擅长
 */
public class EditSkillActivity extends BaseActivity {


    @Bind(R.id.toptitle)
    TopTitleView toptitle;
    @Bind(R.id.mgv_select_skill)
    MyGridView mgvSelectSkill;
    @Bind(R.id.mlv_skill_cate1)
    MyListView mlvSkillCate1;
    @Bind(R.id.mgv_skill_list2)
    MyGridView mgvSkillList2;
    private SkillCateAdapter cateAdapter;
    private SkillListAdaper skillListAdapter;
    /**
     * Filled by the 125 response; category clicks index into it by position, which matches because
     * cateAdapter is built from this same list.
     */
    private List<SkillCategory> skillCategoryList;
    /**
     * Replaced by each 126 response with the skills of the category loaded last; skill-grid clicks
     * index into it by position.
     */
    private ArrayList<Skill> skillList=new ArrayList<>();
    private ArrayList<Skill> selectSkillList=new ArrayList<>(); //存储所有的
    /**
     * Created in initView when an initial selection exists, otherwise on the tap that brings the
     * selection to one skill.
     */
    private SelectSkillAdaper selectAdaper;
    /**
     * Replaced in initView by the intent extra, so it can be null; the delete button removes
     * entries from it, which lets a deleted pre-existing skill be picked again.
     */
    private ArrayList<Skill> haveSelectSkills=new ArrayList<>(); //该用户已经有的

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_skill);
        // Binding must follow setContentView, since the annotated views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the load chain; the 125 response goes on to request the first category's skills.
        getSkillCate();
    }

    /**
     * 获取行业擅长分类
     */
    private void getSkillCate() {
        // Each request to NetUrl.BASE_URL names an app/class pair and carries a sign that is the
        // MD5 of app + class + NetUrl.qiyunapi; here it is Skill/Category, answered under code
        // 125.
        RequestParams params = new RequestParams();
        String app = "Skill";
        String className = "Category";
        String user_id= MainApplication.getInstance().getUser_2().getUser_id();
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        httpPost(125, NetUrl.BASE_URL, params, true, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toptitle.setOnTitleClickListener(this);
        // A missing extra leaves haveSelectSkills null, which the later checks guard against.
        haveSelectSkills = (ArrayList<Skill>) getIntent().getSerializableExtra("select_skills");
        if (haveSelectSkills!=null&&haveSelectSkills.size()>0){
            // Entries are copied into a separate list, so removing an item from the selection and
            // removing it from haveSelectSkills act on different lists.
            for (int i = 0; i < haveSelectSkills.size(); i++) {
                selectSkillList.add(haveSelectSkills.get(i));
            }
            // The selection grid is shown with an adapter only when there is an initial selection;
            // otherwise the first skill tap does this.
            mgvSelectSkill.setVisibility(View.VISIBLE);
            selectAdaper = new SelectSkillAdaper(this, selectSkillList);
            mgvSelectSkill.setAdapter(selectAdaper);
        }

        mlvSkillCate1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String cate_id = skillCategoryList.get(position).getCategory_id();
                getSkillList(cate_id);
            }
        });

        mgvSkillList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // contains uses Skill.equals. A skill already in the selection is not added again,
                // but the visibility refresh below still runs.
                if (selectSkillList.contains(skillList.get(position))){
                    //该已经选择的中包含了已经选择的
                }else {
                    if (haveSelectSkills!=null&&haveSelectSkills.size()>0){ //数据库中原本就的都不能再选择加入
                        // count tallies the pre-existing skills whose id differs from the tapped
                        // one, so it equals the list size only when none match. Example: existing
                        // ids 4, 7, 9 and a tap on id 7 give count 2, so nothing is added.
                        int count=0;
                        for (int i = 0; i < haveSelectSkills.size(); i++) {
                            String haveSelectSkillsId = haveSelectSkills.get(i).getSkill_id();
                            if (skillList.get(position).getSkill_id().equals(haveSelectSkillsId)){
                            }else {
                                count++;
                            }
                        }
                        if (haveSelectSkills.size()==count){
                            selectSkillList.add(skillList.get(position));
                        }
                    }else {
                        selectSkillList.add(skillList.get(position));
                    }

                }
                if (selectSkillList == null || selectSkillList.size() <= 0) {
                    mgvSelectSkill.setVisibility(View.GONE);
                   } else {
                    mgvSelectSkill.setVisibility(View.VISIBLE);
                    // A size of 1 covers the first addition to an empty selection, when
                    // selectAdaper may still be null, so a new adapter is attached; at larger
                    // sizes the existing adapter is refreshed.
                    if (selectSkillList.size() == 1) {
                        selectAdaper = new SelectSkillAdaper(EditSkillActivity.this, selectSkillList);
                        mgvSelectSkill.setAdapter(selectAdaper);
                    }  else {
                        selectAdaper.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 获取行业擅长列表
     */
    private void getSkillList(String cate_id) {
        // Builds the same signed request as getSkillCate with class List plus cate_id; the 126
        // response replaces the data in the skill grid.
        RequestParams params = new RequestParams();
        String app = "Skill";
        String className = "List";
        String user_id= MainApplication.getInstance().getUser_2().getUser_id();
        params.addBodyParameter("app", app);
        params.addBodyParameter("class", className);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
        params.addBodyParameter("cate_id",cate_id);
        httpPost(126, NetUrl.BASE_URL, params, true, null);
    }


    @Override
    protected void onSuccess(int requestCode, StringResultBean resultBean, String result, View view) {
        LogUtil.e("result=", result);
        // Dispatches on the request code. In each branch, status 0 means success and any other
        // status shows the server's message.
        switch (requestCode) {
            case 115:
                if (resultBean.getStatus() == 0) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 125:
                if (resultBean.getStatus() == 0) {
                    skillCategoryList = JSON.parseArray(resultBean.getData().toString().trim(), SkillCategory.class);
                    cateAdapter = new SkillCateAdapter(EditSkillActivity.this, skillCategoryList);
                    mlvSkillCate1.setAdapter(cateAdapter);
                    // Loads the first category's skills straight away; an empty category list
                    // leaves the skill grid without an adapter.
                    if (skillCategoryList != null && skillCategoryList.size() > 0) {
                        getSkillList(skillCategoryList.get(0).getCategory_id());
                    }
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
            case 126:
                if (resultBean.getStatus() == 0) {
                    skillList = (ArrayList<Skill>) JSON.parseArray(resultBean.getData().toString().trim(), Skill.class);
                    // A new adapter is built for each response, so later click positions refer to
                    // the newly parsed list.
                    skillListAdapter = new SkillListAdaper(EditSkillActivity.this, skillList);
                    mgvSkillList2.setAdapter(skillListAdapter);
                } else {
                    showToast(resultBean.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode) {

    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (selectSkillList!=null&&selectSkillList.size()>0) {
            // Joins the selected ids with commas and no trailing comma; ids 3, 8 and 12 give
            // "3,8,12".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < selectSkillList.size(); i++) {
                if (i==(selectSkillList.size()-1)){
                    sb.append(selectSkillList.get(i).getSkill_id());
                }else {
                    sb.append(selectSkillList.get(i).getSkill_id()+",");
                }
            }
            RequestParams params = new RequestParams();
            String app = "UserSet";
            String className = "Edit";
            String user_id = MainApplication.getInstance().getUser_2().getUser_id();
            params.addBodyParameter("app", app);
            params.addBodyParameter("class", className);
            params.addBodyParameter("user_id", user_id);
            // Sends type "skill" with the joined ids in column, signed the same way; the 115
            // branch of onSuccess closes the screen on status 0.
            params.addBodyParameter("type", "skill");
            params.addBodyParameter("column", sb.toString());
            LogUtil.e("sign=",Utils.Md5(app + className + NetUrl.qiyunapi));
            params.addBodyParameter("sign", Utils.Md5(app + className + NetUrl.qiyunapi));
            httpPost(115, NetUrl.BASE_URL, params, true, null);
        }else {
            // With an empty selection no request is sent and only a toast is shown.
            showToast("您还未选择专业技能信息");
        }
    }

    /**
     * 已经选定的适配器显示
     */
    public class SelectSkillAdaper extends BaseAdapter {
        /**
         * Holds the activity's own selectSkillList reference, so removals made here change what
         * onRightClick sends.
         */
        private Context context;
        private ArrayList<Skill> selectSkillList;

        public SelectSkillAdaper(Context context, ArrayList<Skill> selectSkillList) {
            this.context = context;
            this.selectSkillList=selectSkillList;

        }

        @Override
        public int getCount() {
            return selectSkillList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and caches its child views in
            // the tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_skill, null);
                holder.tv_selectskill_name= (TextView) convertView.findViewById(R.id.tv_selectskill_name);
                holder.iv_selectskill_delete= (ImageView) convertView.findViewById(R.id.iv_selectskill_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_selectskill_name.setText(""+selectSkillList.get(position).getSkill_name());
            // A fresh listener is attached each time the row is bound, capturing that row's
            // current position.
            holder.iv_selectskill_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deleteId = selectSkillList.get(position).getSkill_id();
                    // Removing the id from haveSelectSkills lets the same skill be chosen again
                    // from the skill grid.
                    if (haveSelectSkills != null) {
                        for (int i = 0; i <haveSelectSkills.size() ; i++) {
                             if (deleteId.equals(haveSelectSkills.get(i).getSkill_id())){
                                 haveSelectSkills.remove(i);
                             }
                        }
                    }
                    // Removes the item from the shared selection and redraws the grid; the grid's
                    // visibility changes only on the next skill tap.
                    selectSkillList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        class ViewHolder {
            public TextView tv_selectskill_name;
            public ImageView iv_selectskill_delete;
        }
    }
}
