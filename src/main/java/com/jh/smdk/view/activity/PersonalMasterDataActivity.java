/*
 * Loads the signed-in user's master profile into an edit form and posts the edited form back to
 * the server. initView asks for the detail record of the current user id. AcdoStuffWithResult
 * handles each reply by its type: the detail record fills the fields and the preselected
 * specialties and then triggers the consultation-type request that fills the grid, while the save
 * reply closes the screen on result 0. SendData checks the fields, stopping at the first failure,
 * and builds the post parameters. CityId is shared state: the detail load and both city-choice
 * results set it, and SendData reads it.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jh.smdk.Dialog.DateTimePickDialogUtil;
import com.jh.smdk.InterFace.EditTextWithTimeInterFace;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ChoiceGridViewAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.model.MasterDetailDataModle;
import com.jh.smdk.view.widget.EditTextWithTime;
import com.jh.smdk.view.widget.ScrollNoGridView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalMasterDataActivity extends BaseActivity implements EditTextWithTimeInterFace {

    /**
     * Starts the screen with no extras; the user id comes from the application's current user, not
     * from the intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonalMasterDataActivity.class));
    }

    private String[] good_at = {"八字", "六爻", "奇门遁甲", "风水", "解梦", "面相手相", "紫微斗数", "其他"};
    @ViewInject(R.id.ac_personalmasterdata_city)
    private EditText et_city;

    @ViewInject(R.id.ac_personalmasterdata_phone)
    private EditText et_phone;

    @ViewInject(R.id.ac_personalmasterdata_email)
    private EditText et_email;

    @ViewInject(R.id.ac_personalmasterdata_home_address)
    private EditText et_home_address;

    @ViewInject(R.id.ac_personalmasterdata_birthday_time)
    private EditTextWithTime et_birthday;

    @ViewInject(R.id.ac_personalmasterdata_alipay_account)
    private EditText et_alipay_account;

    @ViewInject(R.id.ac_personalmasterdata_self_introduction)
    private EditText et_self_introduction;

    @ViewInject(R.id.ac_personalmasterdata_good_at)
    private ScrollNoGridView gr_good_at;
    @ViewInject(R.id.ac_personalmasterdata_submit)
    private Button btn_submit;

    private int mYear, mMonth, mDay;


    private String Nickname;
    private String BirthDate;
    private String Sex;
    private String Phone;
    private String Email;
    private String Address;
    /**
     * Id of the chosen city, sent as cityCode; when null or blank SendData sends "0" instead.
     */
    private String CityId;
    private String Qq;
    private String Consignee;
    private LayoutInflater inflater;
    ChoiceGridViewAdapter adapter;
    /**
     * Replaced by the server's detail reply; SendData later reads its birth hour, so it must hold
     * a loaded record before a submit.
     */
    private MasterDetailDataModle masterDetailDataModle;
    /**
     * Snapshot of the field text taken at submit time; self_introduction is read again after a
     * successful save to update the cached user.
     */
    private String city, phone, email, home_address, user_birthday, alipay_account, self_introduction;
    private ApplyBeMasterModel mApplyBeMasterModel;
    private List<InforTypeModel.InforType> inforTypes;
    private InforTypeModel inforTypeModel;
    private long userId;
    private int addType = 0;
    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when the screen opens, so no field grabs input at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_personalmaster);
        // Gives the birthday widget this activity, which implements EditTextWithTimeInterFace, as
        // its host.
        et_birthday.setActivity(this);

        masterDetailDataModle = new MasterDetailDataModle();
        userId=MasterApplication.context().getmUser().getUserId();
        inflater = getLayoutInflater();
        adapter = new ChoiceGridViewAdapter(this);
        // The path is the detail URL plus "/" and the user id; the reply arrives in
        // AcdoStuffWithResult as a MasterDetailDataModle.
        getNetGetData(Urls.GETMEMBERDETAIL + "/" + userId, masterDetailDataModle, true);

    }


    @Override
    public void initData() {
        map = new HashMap<>();
        map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
        mApplyBeMasterModel = new ApplyBeMasterModel();
        inforTypeModel = new InforTypeModel();
    }

    @Override
    public void initTitleBar() {

        getTitleBar().showTitle("大师资料修改");
    }

    Map<String, String> map;

    @OnClick({R.id.ac_personalmasterdata_choicecity, R.id.ac_personalmasterdata_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ac_personalmasterdata_choicecity:
                Intent intent = new Intent(this, InputContentActivity.class);
                // Type 9 and request code 9 pair with the requestCode == 9 branch of
                // onActivityResult, which reads the typed text from the "con" extra.
                intent.putExtra("type", 9);
                intent.putExtra("con", "请输入城市");
                startActivityForResult(intent, 9);

                break;
            case R.id.ac_personalmasterdata_submit:

                try {
                    SendData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Validation order is city, phone present, phone format, email present, email format, address,
     * birthday, then introduction present and at most 17 chars. The first failure focuses that
     * field, shows the error and returns with no request sent. Address and account text go through
     * StringUtil.FormatData before use.
     */
    public void SendData() throws ParseException {
        city = et_city.getText().toString();
        phone = et_phone.getText().toString();
        email = et_email.getText().toString();
        home_address = StringUtil.FormatData(et_home_address.getText().toString());
        alipay_account = StringUtil.FormatData(et_alipay_account.getText().toString());
        user_birthday = et_birthday.getText().toString();
        self_introduction = et_self_introduction.getText().toString();
        if (StringUtil.isBlank(city)) {
            et_city.requestFocus();
            et_city.setError("所选城市不可为空");
            return;
        }
        if (StringUtil.isBlank(phone)) {
            et_phone.requestFocus();
            et_phone.setError("联系电话不可为空");
            return;
        }

        if (!StringUtil.checkMobile(phone)) {
            et_phone.requestFocus();
            et_phone.setError("请输入正确的号码");
            return;
        }

        if (StringUtil.isBlank(email)) {
            et_email.requestFocus();
            et_email.setError("邮箱地址不可为空");
            return;
        }

        if (!StringUtil.isEmail(email)) {
            et_email.requestFocus();
            et_email.setError("请输入正确的邮件地址");
            return;
        }

        if (StringUtil.isBlank(home_address)) {
            et_home_address.requestFocus();
            et_home_address.setError("家庭地址不可为空");
            return;
        }
        if (StringUtil.isBlank(user_birthday)) {
            et_birthday.requestFocus();
            et_birthday.setError("生日不可为空");
            return;
        }

        if (StringUtil.isBlank(self_introduction)) {
            et_self_introduction.requestFocus();
            et_self_introduction.setError("自我介绍不可为空");
            return;
        }

        // Counts chars, so 17 passes and 18 is rejected.
        if (self_introduction.length() > 17) {
            et_self_introduction.requestFocus();
            et_self_introduction.setError("个性签名不能超过17个字");
            return;
        }

        Map<String, String> datamap = new HashMap<>();
        datamap.put("userId", "" + MasterApplication.context().getmUser().getUserId());

        // cityCode carries CityId when a city with an id was chosen, otherwise "0".
        datamap.put("cityCode", StringUtil.isNotBlank(CityId) ? CityId : "0");


        datamap.put("mobile", phone);
        datamap.put("email", email);
        datamap.put("address", home_address);

        datamap.put("profile", self_introduction);


        String birthDate = "";
        String birthTime = "";

        // Splits the field into date and hour. For example, "1990-05-12 08" (13 chars) parses to
        // birthDate "1990-05-12" and birthTime "08". "1990-05-12" (10 chars) is sent whole as the
        // date with no hour.
        if (user_birthday.length() > 10) {
            // parse reads from the start and ignores trailing text, so "1990-05-12 08:30" also
            // gives hour 08.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
            Date date = null;
            try {
                // If parsing fails, date stays null and only the first 10 chars are taken as the
                // date.
                date = sdf.parse(user_birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH");

            if (date != null) {
                birthDate = sdf1.format(date);
                birthTime = sdf2.format(date);
            } else {
                birthDate = user_birthday.substring(0, 10);
            }

        } else {

            birthDate = user_birthday;


        }

        datamap.put("birthDate", birthDate);//完整日期

        // With no hour entered, the hour already loaded from the server is sent again, if it has
        // one. This needs the detail response to have arrived first, or getData() is unavailable.
        if (StringUtil.isBlank(birthTime)) { //时间

            if (masterDetailDataModle.getData().getBirthTime() != null) {
                datamap.put("birthTime", masterDetailDataModle.getData().getBirthTime());
            }
        } else {
            datamap.put("birthTime", birthTime);

        }

        // Comma-joined typeIds of the grid's selected entries, or "" when none is selected.
        datamap.put("specialty", FormatInforTypes(adapter.getMap()));
        datamap.put("aliaccount", alipay_account);
        // The reply comes back to AcdoStuffWithResult as an ApplyBeMasterModel.
        getNetPostData(Urls.SVAEMASTERDETAIL, mApplyBeMasterModel, datamap, true);

    }

    @Override
    public void AcdoError(String reqTag, Object errObj) {

    }

    /**
     * Handles replies by their runtime type. The detail reply leads to the type-list request, so
     * the grid is built only after the preselected specialties are known.
     */
    @Override
    public void AcdoStuffWithResult(Object responseObj) {

        if (responseObj instanceof MasterDetailDataModle) {
            masterDetailDataModle = (MasterDetailDataModle) responseObj;
            // A city code is kept only if the local city table has it; an unknown code clears both
            // CityId and the field. On a DbException, CityId and the field keep their earlier
            // values.
            if (StringUtil.isNotBlank(masterDetailDataModle.getData().getCityCode())) {
                CityTable city;
                try {
                    city = MasterApplication.context().getDb().findFirst(Selector.from(CityTable.class).where("CityId", "=", masterDetailDataModle.getData().getCityCode()));
                    if (city != null) {
                        CityId = masterDetailDataModle.getData().getCityCode();
                        et_city.setText(city.getCityName());
                    } else {
                        CityId = "";
                        et_city.setText("");
                    }
                } catch (DbException e) {

                    e.printStackTrace();
                }

            } else {
                // The field is cleared here, but CityId keeps whatever it held before.
                et_city.setText("");
            }
            et_phone.setText(masterDetailDataModle.getData().getMobile());
            et_email.setText(masterDetailDataModle.getData().getEmail());
            et_home_address.setText(masterDetailDataModle.getData().getAddress());
            // Shows "date hour", the shape SendData splits back into birthDate and birthTime.
            et_birthday.setText(masterDetailDataModle.getData().getBirthDate() + " " + masterDetailDataModle.getData().getBirthTime());
            et_alipay_account.setText(masterDetailDataModle.getData().getAliaccount());
            et_self_introduction.setText(masterDetailDataModle.getData().getProfile());
            // The stored specialty string is comma separated; its parts mark which grid items
            // start selected.
            adapter.setSpecialtys(masterDetailDataModle.getData().getSpecialty().split(","));

            // Empty parameters; the reply is handled by the InforTypeModel branch below.
            getNetPostData(Urls.CONSULTTYPESs, inforTypeModel, new HashMap<String, String>(), true);

        }

        if (responseObj instanceof InforTypeModel) {
            inforTypeModel = (InforTypeModel) responseObj;
            inforTypes = inforTypeModel.getData();
            adapter.setList(inforTypes);
            // The adapter is attached only once the type list exists, so the grid stays empty
            // until then.
            gr_good_at.setAdapter(adapter);
        }

        if (responseObj instanceof ApplyBeMasterModel) {
            mApplyBeMasterModel = (ApplyBeMasterModel) responseObj;
            // Only result 0 counts as saved: the cached user gets the new introduction, the screen
            // closes and a toast shows. Any other result leaves the screen open with no message.
            if (mApplyBeMasterModel.getResult() == 0) {
                MasterApplication.context().getmUser().setProfile(self_introduction);
                finish();
                ToastUtils.showToast(PersonalMasterDataActivity.this, "保存成功");
            }
        }

    }

    /**
     * Joins each entry's typeId with a trailing comma and then cuts off the last char. For
     * example, ids 3 and 5 give "3,5," and then "3,5". The order follows the map's iteration, and
     * a null or empty map gives "".
     */
    public String FormatInforTypes(Map<String, InforTypeModel.InforType> map) {
        StringBuffer stringBuffer = new StringBuffer();
        if (map != null) {

            for (Map.Entry<String, InforTypeModel.InforType> entry : map.entrySet()) {
                stringBuffer.append(entry.getValue().getTypeId() + ",");

            }
        }

        if (stringBuffer.length() == 0) {
            return "";
        }
        return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Takes the picked name and id together, and only when the name is not blank, so an empty
        // pick keeps the previous city.
        if (requestCode == ChoiceCity.requestCode) {
            //城市选择
            Bundle bundle = data.getExtras();


            String CityNAME = bundle.getString(ChoiceCity.CityNameKey);
            String cityId = bundle.getString(ChoiceCity.CityIdKey);
            if (StringUtil.isNotBlank(CityNAME)) {
                CityId = cityId;
                et_city.setText(CityNAME);
            }


        } else if (requestCode == 9) {
            // No result data, as when the input screen is left without a result, keeps the current
            // city unchanged.
            if (data != null) {
                // A typed city takes its id from the local city table; one not found there has no id.
                CityId = "";
                try {
                    // Matches the exact typed name; if the lookup throws, CityId stays "" but the
                    // typed text is still shown.
                    CityTable city = MasterApplication.context().getDb().findFirst(Selector.from(CityTable.class).where("CityName", "=", data.getStringExtra("con")));
                    if (city != null) {
                        CityId = "" + city.getCityId();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                et_city.setText(data.getStringExtra("con"));

            }
        }

    }

    /**
     * Builds a date-time picker that starts at the current time and attaches it to the birthday
     * field.
     */
    @Override
    public void addButtonListener() {

        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                PersonalMasterDataActivity.this, TimeZoneUtil.getNowTime());
        dateTimePicKDialog.dateTimePicKDialog(et_birthday);

    }
}
