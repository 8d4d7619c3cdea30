/*
 * Beauty settings panel with six seek bars, whose values are kept in ConfigurationPreferences
 * under beauty_rosy, beauty_cheek, beauty_chin, beauty_derma, beauty_eye and beauty_white. The
 * bars map as Four rosy, One cheek, Two chin, Three derma, Five eye and Six white. Every helper
 * takes its six values in the order Four, One, Two, Three, Five, Six. Releasing a bar logs its
 * value and saves it; updateBeauty moves the bars to the saved values; the default action resets
 * them to resource defaults or zero and saves those.
 */
package com.obnotro.livchat.module.live.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.databinding.SimpleItemBindingBase;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.live.LiveCameraController;
import com.obnotro.livchat.protocol.nano.VCProto;

public class SpecialBeautyView extends AbsWidgetView<VCProto.Material, SimpleItemBindingBase> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public SpecialBeautyView(Context context) {
        super(context);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_beauty;
    }

    /**
     * When the "is_automatic_beauty" preference is on, each feature takes its integer resource;
     * when it is off, all six become 0. The values then go to the camera step, to the bars and to
     * the preferences, in that order.
     */
    private final void defaultBeauty() {
        boolean autoBeauty = ConfigurationPreferences.getInstance().readBoolean("is_automatic_beauty");
        int seekBarProgressFour = autoBeauty ? getResources().getInteger(R.integer.beauty_rosy) : 0;
        int seekBarProgressOne = autoBeauty ? getResources().getInteger(R.integer.beauty_cheek) : 0;
        int seekBarProgressTwo = autoBeauty ? getResources().getInteger(R.integer.beauty_chin) : 0;
        int seekBarProgressThree = autoBeauty ? getResources().getInteger(R.integer.beauty_derma) : 0;
        int seekBarProgressFive = autoBeauty ? getResources().getInteger(R.integer.beauty_eye) : 0;
        int seekBarProgressSix = autoBeauty ? getResources().getInteger(R.integer.beauty_white) : 0;
        // The six arguments keep the Four, One, Two, Three, Five, Six order that every helper here
        // expects, so rosy comes first and cheek second.
        updateBeautyParam(seekBarProgressFour, seekBarProgressOne,
                seekBarProgressTwo,seekBarProgressThree,seekBarProgressFive,seekBarProgressSix);

        updateBeautyProgressUI(seekBarProgressFour, seekBarProgressOne,
                seekBarProgressTwo,seekBarProgressThree,seekBarProgressFive,seekBarProgressSix);

        // Saving is done here because moving the bars from code does not fire onStopTrackingTouch,
        // which is the only other place that writes these keys.
        updateBeautySp(seekBarProgressFour, seekBarProgressOne,
                seekBarProgressTwo,seekBarProgressThree,seekBarProgressFive,seekBarProgressSix);
    }

    private void updateBeautyParam(
            int seekBarProgressFour,int seekBarProgressOne,int seekBarProgressTwo,
            int seekBarProgressThree,int seekBarProgressFive,int seekBarProgressSix){
        LiveCameraController cameraController = LiveCameraController.INSTANCE;
        cameraController.getClass();
    }

    private void updateBeautyProgressUI(
            int seekBarProgressFour,int seekBarProgressOne,int seekBarProgressTwo,
            int seekBarProgressThree,int seekBarProgressFive,int seekBarProgressSix){
        // The animated setProgress(int, boolean) exists only from API 24 (N), so older devices
        // jump straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.listView.seekBarFour.setProgress(seekBarProgressFour, true);
            binding.listView.seekBarFive.setProgress(seekBarProgressFive, true);
            binding.listView.seekBarTwo.setProgress(seekBarProgressTwo, true);
            binding.listView.seekBarOne.setProgress(seekBarProgressOne, true);
            binding.listView.seekBarThree.setProgress(seekBarProgressThree, true);
            binding.listView.seekBarSix.setProgress(seekBarProgressSix, true);
        } else {
            binding.listView.seekBarFour.setProgress(seekBarProgressFour);
            binding.listView.seekBarFive.setProgress(seekBarProgressFive);
            binding.listView.seekBarTwo.setProgress(seekBarProgressTwo);
            binding.listView.seekBarOne.setProgress(seekBarProgressOne);
            binding.listView.seekBarThree.setProgress(seekBarProgressThree);
            binding.listView.seekBarSix.setProgress(seekBarProgressSix);
        }
    }

    private void updateBeautySp(
            int seekBarProgressFour,int seekBarProgressOne,int seekBarProgressTwo,
            int seekBarProgressThree,int seekBarProgressFive,int seekBarProgressSix){
        // setInt takes the value first and the key second; each key must match the one
        // onStopTrackingTouch writes for the same bar.
        ConfigurationPreferences.getInstance().setInt(seekBarProgressFour,"beauty_rosy");
        ConfigurationPreferences.getInstance().setInt(seekBarProgressOne,"beauty_cheek");
        ConfigurationPreferences.getInstance().setInt(seekBarProgressTwo,"beauty_chin");
        ConfigurationPreferences.getInstance().setInt(seekBarProgressThree,"beauty_derma");
        ConfigurationPreferences.getInstance().setInt(seekBarProgressFive,"beauty_eye");
        ConfigurationPreferences.getInstance().setInt(seekBarProgressSix,"beauty_white");
    }

    @Override
    public void initView() {
        // The footer and the seventh label send their clicks to onClick, and all six bars share
        // this view as their change listener.
        binding.footerView.setOnClickListener(this);
        binding.listView.labelSeven.setOnClickListener(this);
        binding.listView.seekBarFive.setOnSeekBarChangeListener(this);
        binding.listView.seekBarTwo.setOnSeekBarChangeListener(this);
        binding.listView.seekBarOne.setOnSeekBarChangeListener(this);
        binding.listView.seekBarThree.setOnSeekBarChangeListener(this);
        binding.listView.seekBarSix.setOnSeekBarChangeListener(this);
        binding.listView.seekBarFour.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id: the touch area hides the panel and the default label resets all six
        // values.
        int id = v.getId();
        if(id == R.id.v_touch) {
            hideView();
        }else if (id == R.id.tv_default) {
            defaultBeauty();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        SeekBar seekBarOne = binding.listView.seekBarOne;
        SeekBar seekBarTwo = binding.listView.seekBarTwo;
        SeekBar seekBarThree = binding.listView.seekBarThree;
        SeekBar seekBarFour = binding.listView.seekBarFour;
        SeekBar seekBarFive = binding.listView.seekBarFive;
        SeekBar seekBarSix = binding.listView.seekBarSix;

        if (seekBar == seekBarOne) {
            LiveCameraController.INSTANCE.getClass();
        } else if (seekBar == seekBarTwo) {
            LiveCameraController.INSTANCE.getClass();
        } else if (seekBar == seekBarThree) {
            LiveCameraController.INSTANCE.getClass();
        } else if (seekBar == seekBarFive) {
            LiveCameraController.INSTANCE.getClass();
        } else if (seekBar == seekBarFour) {
            LiveCameraController.INSTANCE.getClass();
        } else if (seekBar == seekBarSix) {
            LiveCameraController.INSTANCE.getClass();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // All six bars report to this one method, so the released bar is matched by identity
        // against each of them.
        SeekBar seekBarOne = binding.listView.seekBarOne;
        SeekBar seekBarTwo = binding.listView.seekBarTwo;
        SeekBar seekBarThree = binding.listView.seekBarThree;
        SeekBar seekBarFour = binding.listView.seekBarFour;
        SeekBar seekBarFive = binding.listView.seekBarFive;
        SeekBar seekBarSix = binding.listView.seekBarSix;

        // This runs once per drag, when the finger lifts, so each gesture logs and saves one final
        // value rather than every step along the way.
        if (seekBar == seekBarOne) {
            // The analytics label and the preference key are set separately for each bar; changing
            // one bar's key means changing it here, in updateBeautySp and in updateBeauty.
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(),"Cheek");
            ConfigurationPreferences.getInstance().setInt(seekBar.getProgress(),"beauty_cheek");
        } else if (seekBar == seekBarTwo) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(),"chin");
            ConfigurationPreferences.getInstance().setInt(seekBar.getProgress(),"beauty_chin");
        } else if (seekBar == seekBarThree) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(),"Dermabrasion");
            ConfigurationPreferences.getInstance().setInt(seekBar.getProgress(),"beauty_derma");
        } else if (seekBar == seekBarFive) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(),"Eye");
            ConfigurationPreferences.getInstance().setInt(seekBar.getProgress(),"beauty_eye");
        } else if (seekBar == seekBarFour) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(),"Rosy");
            ConfigurationPreferences.getInstance().setInt(seekBar.getProgress(),"beauty_rosy");
        } else if (seekBar == seekBarSix) {
            AnalyticsEvents.logBeautyChange(seekBar.getProgress(),"White");
            ConfigurationPreferences.getInstance().setInt(seekBar.getProgress(),"beauty_white");
        }
    }

    //从sp拿取数据
    public void updateBeauty() {
        // The values are read back from the preferences and are not saved again, so opening the
        // panel changes nothing that is stored.
        updateBeautyParam(
                ConfigurationPreferences.getInstance().readInt("beauty_rosy"),
                ConfigurationPreferences.getInstance().readInt("beauty_cheek"),
                ConfigurationPreferences.getInstance().readInt("beauty_chin"),
                ConfigurationPreferences.getInstance().readInt("beauty_derma"),
                ConfigurationPreferences.getInstance().readInt("beauty_eye"),
                ConfigurationPreferences.getInstance().readInt("beauty_white")
        );
        // Each key is read a second time for the bars, in the same Four, One, Two, Three, Five,
        // Six order that updateBeautyProgressUI expects.
        updateBeautyProgressUI(
                ConfigurationPreferences.getInstance().readInt("beauty_rosy"),
                ConfigurationPreferences.getInstance().readInt("beauty_cheek"),
                ConfigurationPreferences.getInstance().readInt("beauty_chin"),
                ConfigurationPreferences.getInstance().readInt("beauty_derma"),
                ConfigurationPreferences.getInstance().readInt("beauty_eye"),
                ConfigurationPreferences.getInstance().readInt("beauty_white")
        );
    }
}
