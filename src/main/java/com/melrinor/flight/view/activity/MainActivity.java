/*
 * Runs the home screen, where a bottom navigation bar drives a pager holding a query page and a
 * trip page, and does some startup work. During view setup it starts location tracking and stores
 * each reported city in preferences under "cuttent_city". Below Android M tracking starts at once;
 * on newer versions it starts only after a runtime check or request for three permissions. It then
 * moves each journey whose arrival has passed from the journey store into the history store. While
 * the activity is started, string events from EventBus refresh the trip page or switch back to the
 * first tab.
 */
package com.melrinor.flight.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.Loader;
import android.widget.Toast;

import butterknife.BindView;

import com.melrinor.flight.R;
import com.melrinor.flight.base.BaseLazyFragment;
import com.melrinor.flight.base.BaseMvpActivity;
import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.bean.JourneyBean;
import com.melrinor.flight.bean.MessageBean;
import com.melrinor.flight.dao.HistoryDao;
import com.melrinor.flight.dao.JourneyDao;
import com.melrinor.flight.dao.MessageDao;
import com.melrinor.flight.util.LocationUtils;
import com.melrinor.flight.util.SpUtil;
import com.melrinor.flight.view.fragment.QueryFragment;
import com.melrinor.flight.view.fragment.TripFragment;
import com.melrinor.flight.view.presenter.MainPresenter;
import com.melrinor.flight.view.view.HomeBottomNavigate;
import com.melrinor.flight.view.view.MainView;
import com.melrinor.flight.view.view.PresenterFactory;
import com.melrinor.flight.view.view.PresenterLoder;
import com.melrinor.flight.view.view.UnScrollViewPager;
import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMvpActivity<MainPresenter, MainView> implements MainView {
    @BindView(R.id.mViewPage)
    UnScrollViewPager mViewPager;
    @BindView(R.id.mHomeBottomNavigate)
    HomeBottomNavigate mBottomNavigate;
    private HomePagerAdapter mAdapter;
    private QueryFragment mQueryFragment;
    private TripFragment mTripFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    private List<JourneyBean> dataList;
    private LocationUtils mLocationUtils;
    /**
     * Request code passed to requestPermissions in showContacts and matched again in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private List<MessageBean> messageList;
    /**
     * Minute-resolution pattern shared by the parse in onDataList: the trip end date and end time
     * are joined with one space, so they must come out as date "yyyy-MM-dd" and time "HH:mm". A
     * string that does not fit throws ParseException, which ends the whole sweep in onDataList.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected int getResourcesId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // From API 23 the location permissions are granted at run time, so showContacts checks or
        // requests them first; older versions get them at install time, so the listener is created
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            mLocationUtils =new LocationUtils(new LocationUtils.LocationListener() {
                @Override
                public void onLocationListener(BDLocation location) {
                    //城市
                    SpUtil.setParam(MainActivity.this, "cuttent_city", location.getCity());
                }
            });
        }
        // The adapter constructor creates both fragments and stores them in this activity's
        // fields, so mTripFragment is non-null only after this line; onMessageEventBus relies on
        // initView having run.
        mAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // The pager has only two pages, so a limit of 2 keeps both fragments alive and switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mBottomNavigate.setOnNavigateItemClickListener(new HomeBottomNavigate.OnNavigateItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // A tap on the tab that is already selected does nothing; any other tap moves the
                // pager and updates the bar, keeping the two in step.
                if (!mBottomNavigate.isSelected(index)) {
                    mViewPager.setCurrentItem(index);
                    mBottomNavigate.update(index);
                }
            }
        });
        onDataList();
    }

    /**
     * Loads all journeys and messages, then builds each journey's arrival moment from tripEndTime
     * plus endTime and compares it with the current time. Any exception, from parsing or from a
     * DAO, is only logged and stops the loop, so later journeys wait until the next run.
     */
    private void onDataList(){
        dataList = new ArrayList<>();
        messageList = new ArrayList<>();
        try {
            dataList.addAll(JourneyDao.getInstance().findAll());
            messageList.addAll(MessageDao.getInstance().findAll());
            for (int i = 0; i < dataList.size(); i++) {
                Date  endTime = timeFormat.parse(dataList.get(i).realmGet$tripEndTime()+" "+ dataList.get(i).realmGet$endTime());
                // Formatting and then re-parsing the current time drops seconds and milliseconds,
                // so both sides are compared at whole minutes.
                Date  currentTime = timeFormat.parse(timeFormat.format(Calendar.getInstance().getTime()));
                // The test is strict. A trip ending at 14:30, checked at 14:30:45, compares 14:30
                // with 14:30 and is kept. At 14:31 the same trip is moved to history.
                if (endTime.getTime()< currentTime.getTime()){
                    // History is written before the journey row is deleted, so a failed delete
                    // leaves a duplicate rather than losing the trip; a failed history write keeps
                    // the journey row. Only this trip's date is deleted.
                    if (onDelTripList(dataList.get(i))) {
                        // The journey row is removed by flight number and date, matching the
                        // fields copied into the history row.
                        JourneyDao.getInstance().delete(dataList.get(i).realmGet$flightNo(), dataList.get(i).realmGet$date());
                    }
                }
            }
            dataList.addAll(JourneyDao.getInstance().findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求送过来的值
     */
    @Subscribe
    public void onMessageEventBus(String event) {
        // Only these two literal strings have an effect; other String events are ignored.
        // "refresh_main" sets the pager and the bar separately, because changing the page does not
        // update the bar.
        if (event.equals("refresh")) {
            mTripFragment.refresh();
        } else if (event.equals("refresh_main")) {
            mViewPager.setCurrentItem(0);
            mBottomNavigate.update(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground, but the registration
        // lasts until onDestroy. EventBus throws if the same subscriber registers twice, so the
        // guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Loader<MainPresenter> onCreateLoader(int id, Bundle args) {
        // The factory builds a new MainPresenter each time the loader asks for one; this activity
        // takes no arguments from the Bundle.
        return new PresenterLoder<>(this, new PresenterFactory<MainPresenter>() {
            @Override
            public MainPresenter create() {
                return new MainPresenter();
            }
        });
    }

    /**
     * Copies each trip field one by one into a new HistoricalBean. A field added to JourneyBean
     * must be added here as well, or it is lost when the trip moves to history. Returns whether
     * the history row was written.
     */
    private boolean onDelTripList(JourneyBean mJourneyBean) {
        // Any failure while building or inserting is logged and reported as false, and the caller
        // then keeps the journey row.
        try {
                HistoricalBean collectionBean = new HistoricalBean();
                collectionBean.realmSet$flightNo(mJourneyBean.realmGet$flightNo());
                collectionBean.realmSet$airlineName(mJourneyBean.realmGet$airlineName());
                collectionBean.realmSet$state(mJourneyBean.realmGet$state());
                collectionBean.realmSet$startCity(mJourneyBean.realmGet$startCity());
                collectionBean.realmSet$endCity(mJourneyBean.realmGet$endCity());
                collectionBean.realmSet$date(mJourneyBean.realmGet$date());
                collectionBean.realmSet$startTime(mJourneyBean.realmGet$startTime());
                collectionBean.realmSet$endTime(mJourneyBean.realmGet$endTime());
                collectionBean.realmSet$machineAge(mJourneyBean.realmGet$machineAge());
                collectionBean.realmSet$logo(mJourneyBean.realmGet$logo());
                collectionBean.realmSet$startTerminal(mJourneyBean.realmGet$startTerminal());
                collectionBean.realmSet$endTerminal(mJourneyBean.realmGet$endTerminal());
                collectionBean.realmSet$counter(mJourneyBean.realmGet$counter());
                collectionBean.realmSet$boardingGate(mJourneyBean.realmGet$boardingGate());
                collectionBean.realmSet$startWeather(mJourneyBean.realmGet$startWeather());
                collectionBean.realmSet$startDegrees(mJourneyBean.realmGet$startDegrees());
                collectionBean.realmSet$turntable(mJourneyBean.realmGet$turntable());
                collectionBean.realmSet$ArrivalPort(mJourneyBean.realmGet$ArrivalPort());
                collectionBean.realmSet$endWeather(mJourneyBean.realmGet$endWeather());
                collectionBean.realmSet$endDegrees(mJourneyBean.realmGet$endDegrees());
                collectionBean.realmSet$flightNumber(mJourneyBean.realmGet$flightNumber());
                collectionBean.realmSet$mileage(mJourneyBean.realmGet$mileage());
                collectionBean.realmSet$travelTime(mJourneyBean.realmGet$travelTime());
                collectionBean.realmSet$punctualityRate(mJourneyBean.realmGet$punctualityRate());
                collectionBean.realmSet$plannedFlight(mJourneyBean.realmGet$plannedFlight());
                collectionBean.realmSet$startCode(mJourneyBean.realmGet$startCode());
                collectionBean.realmSet$endCode(mJourneyBean.realmGet$endCode());
                HistoryDao.getInstance().insert(collectionBean);
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void showContacts() {
        // All three permissions must be granted. If any one is missing, a hint is shown and all
        // three are requested together, and the result comes back in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        } else {
            //监听定位
            mLocationUtils =new LocationUtils(new LocationUtils.LocationListener() {
                @Override
                public void onLocationListener(BDLocation location) {
                    //城市
                    SpUtil.setParam(MainActivity.this, "cuttent_city", location.getCity());
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes fall through the switch and are ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // the result arrays are empty when the request was cancelled; location starts
                // only when all three permissions were granted, as in showContacts
                if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    mLocationUtils =new LocationUtils(new LocationUtils.LocationListener() {
                        @Override
                        public void onLocationListener(BDLocation location) {
                            //城市
                            SpUtil.setParam(MainActivity.this, "cuttent_city", location.getCity());
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms are needed to leave. For example, a press at 10000 ms shows
        // the hint. A press at 11500 ms (difference 1500) exits, but a press at 12500 ms
        // (difference 2500) would show the hint again and reset the time.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, R.string.msg_app_exit, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the two fragments created once in its constructor instead of building new ones, so
     * the activity's fields and the pager always refer to the same instances.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            mQueryFragment = new QueryFragment();
            mTripFragment = new TripFragment();
        }

        @Override
        public Fragment getItem(int position) {
            BaseLazyFragment fragment = null;
            // Positions other than 0 and 1 return null, but getCount reports 2, so the pager only
            // asks for those two.
            switch (position) {
                case 0:
                    fragment = mQueryFragment;
                    break;
                case 1:
                    fragment = mTripFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
