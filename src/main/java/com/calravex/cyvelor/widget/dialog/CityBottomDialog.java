/*
 * Region picker at the bottom of the screen: province, city and district wheels, starting from the
 * region in CityPicker's fields. "确定" posts the pick as an UpdateUser on EventBus (the profile
 * screen saves it) and closes the dialog.
 */
package com.calravex.cyvelor.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.calravex.cyvelor.R;
import com.calravex.cyvelor.entity.UpdateUser;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.qualatec.commonlibrary.widget.citywidget.CityPicker;

import org.greenrobot.eventbus.EventBus;

/**
 * Each wheel's value is an index. The province wheel indexes REGIONS, while the city and district
 * wheels hold the array position minus one, because position 0 holds the parent's name.
 */
public class CityBottomDialog extends BottomBaseDialog<CityBottomDialog> {

    /** Each province: its name, then each city as {name, districts...}. */
    private static final String[][][] REGIONS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "越秀区", "天河区", "海珠区"}, {"深圳市", "福田区", "罗湖区", "南山区"}},
            {{"浙江省"}, {"杭州市", "上城区", "西湖区", "滨江区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"四川省"}, {"成都市", "锦江区", "青羊区", "武侯区"}},
    };

    /**
     * The value is the province's index in REGIONS.
     */
    private NumberPicker mNpProvince;
    /**
     * The value is the city's row in the province array minus one, since row 0 is the province
     * name.
     */
    private NumberPicker mNpCity;
    /**
     * The value is the district's slot in the city array minus one, since slot 0 is the city name.
     */
    private NumberPicker mNpTown;

    public CityBottomDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_city_bottom, null);
        mNpProvince = view.findViewById(R.id.np_province);
        mNpCity = view.findViewById(R.id.np_city);
        mNpTown = view.findViewById(R.id.np_town);
        mNpProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province restarts the city wheel at its first city, and showCities then
                // resets the districts.
                showCities(0);
            }
        });
        mNpCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new city restarts the district wheel at its first district.
                showTowns(0);
            }
        });
        view.findViewById(R.id.tv_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_city_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, wheel values 2, 1 and 0 give REGIONS[2] (广东省), the city row
                // REGIONS[2][2] (深圳市), and the district city[1] (福田区).
                String[][] province = REGIONS[mNpProvince.getValue()];
                String[] city = province[mNpCity.getValue() + 1];
                UpdateUser updateUser = new UpdateUser();
                updateUser.setProvince(province[0][0]);
                updateUser.setCity(city[0]);
                updateUser.setTown(city[mNpTown.getValue() + 1]);
                // The dialog is closed before the pick is posted on EventBus.
                dismiss();
                EventBus.getDefault().post(updateUser);
            }
        });
        // This runs after the three pickers are found, because showStart fills all of them.
        showStart();
        return view;
    }

    @Override
    public void setUiBeforShow() {
    }

    /** Selects CityPicker's region where the table has it, else the first entries. */
    private void showStart() {
        String[] names = new String[REGIONS.length];
        int provinceIndex = 0;
        for (int i = 0; i < REGIONS.length; i++) {
            names[i] = REGIONS[i][0][0];
            // There is no break, so the last matching name wins. A province not in the table
            // leaves index 0, the first province.
            if (names[i].equals(CityPicker.province)) {
                provinceIndex = i;
            }
        }
        setValues(mNpProvince, names, provinceIndex);
        String[][] province = REGIONS[provinceIndex];
        int cityIndex = 0;
        // The search starts at 1 because row 0 holds the province name, and the match is stored
        // minus one to fit the wheel's range.
        for (int i = 1; i < province.length; i++) {
            if (province[i][0].equals(CityPicker.city)) {
                cityIndex = i - 1;
            }
        }
        // This must follow setValues for the province, because showCities reads the province
        // wheel. It also selects district 0, which is then replaced at 986.
        showCities(cityIndex);
        String[] city = province[cityIndex + 1];
        int townIndex = 0;
        for (int i = 1; i < city.length; i++) {
            if (city[i].equals(CityPicker.town)) {
                townIndex = i - 1;
            }
        }
        showTowns(townIndex);
    }

    private void showCities(int selected) {
        String[][] province = REGIONS[mNpProvince.getValue()];
        // There is one entry fewer than rows. For example, 广东省 has 3 rows and so 2 cities.
        String[] names = new String[province.length - 1];
        for (int i = 1; i < province.length; i++) {
            names[i - 1] = province[i][0];
        }
        setValues(mNpCity, names, selected);
        showTowns(0);
    }

    private void showTowns(int selected) {
        // This reads both wheels, so the city wheel must already hold the current province's
        // range; showCities sets it before calling here.
        String[] city = REGIONS[mNpProvince.getValue()][mNpCity.getValue() + 1];
        String[] names = new String[city.length - 1];
        System.arraycopy(city, 1, names, 0, names.length);
        setValues(mNpTown, names, selected);
    }

    private static void setValues(NumberPicker picker, String[] names, int selected) {
        // the old names are cleared first: the range must never be larger than the names shown
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Every REGIONS city and province has at least one child, so the maximum is never below 0.
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // The selected value must lie within 0 to names.length - 1. Callers pass 0 or an index
        // found in the same array.
        picker.setValue(selected);
        // With wrapping off, the wheel stops at its first and last names.
        picker.setWrapSelectorWheel(false);
    }
}
