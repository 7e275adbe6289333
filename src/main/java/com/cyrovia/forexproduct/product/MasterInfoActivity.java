/*
 * Shows a master's profile: once the views are bound, it shows the back button, sets the title and
 * copies fields from the masterInfo extra's result into seven text views.
 */
package com.cyrovia.forexproduct.product;

import android.widget.TextView;

import com.cyrovia.base.BaseActivity;
import com.cyrovia.bean.getForexMasterInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class MasterInfoActivity extends BaseActivity {


    @Extra
    getForexMasterInfo masterInfo;

    @ViewById
    TextView masterName;

    @ViewById
    TextView ranking;

    @ViewById
    TextView  experience;

    @ViewById
    TextView special;

    @ViewById
    TextView education;

    @ViewById
    TextView school;

    @ViewById
    TextView introduction;

    @AfterViews
    void populateViews(){
        showBackButton();
        setTitleText("档案");
        // masterInfo and its getResult() must be non-null here, or these lines throw
        // NullPointerException. For a ranking of 3 the ranking view reads "第 3 名".
        masterName.setText(masterInfo.getResult().getMasterName());
        ranking.setText("第 "+masterInfo.getResult().getRanking()+" 名");
        experience.setText(masterInfo.getResult().getRanking()+" 年");
        special.setText(masterInfo.getResult().getSpecial());
        education.setText(masterInfo.getResult().getEducation());
        school.setText(masterInfo.getResult().getSchool());
        introduction.setText(masterInfo.getResult().getIntroduction());


    }


}
