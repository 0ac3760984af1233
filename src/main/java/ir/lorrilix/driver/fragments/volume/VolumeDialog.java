/*
 * Lets the driver set the alarm-stream volume as a percentage or defer to the device setting,
 * saving the choice in preferences. onAttach injects preferences through VolumeComponent, and
 * onCreateView inflates the binding. onActivityCreated loads the saved percent and switch state
 * before attaching listeners. Confirm either applies and saves the percentage or saves only the
 * device-setting flag; both branches set App.voiceSettingsChanged and dismiss.
 */
package ir.lorrilix.driver.fragments.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import app.databinding.VoiceBottomSheetBinding;
import app.mvp.base.BaseDialogFragment;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.application.App;

public class VolumeDialog extends BaseDialogFragment<DrawerActivity> {

    UserPreferences preferences;

    VoiceBottomSheetBinding binding;


    private void setupListeners() {
        binding.confirmBtn.setOnClickListener(v -> {
            if (!binding.useDeviceSettingSwitch.isChecked()) {
                App.voiceSettingsChanged = true;
                AudioManager audio = (AudioManager) getHostActivity().getSystemService(Context.AUDIO_SERVICE);
                // Progress is read as a percentage of the stream maximum, and the cast truncates:
                // progress 50 with a maximum of 7 gives 3.5, set as 3.
                int volumeToSet = (int) ((binding.voiceSeekBar.getProgress() / 100f) * audio.getStreamMaxVolume(AudioManager.STREAM_ALARM));
                // setStreamVolume is skipped when the stream is already at that level, and it is
                // passed no flags.
                if (audio.getStreamVolume(AudioManager.STREAM_ALARM) != volumeToSet) {
                    audio.setStreamVolume(AudioManager.STREAM_ALARM, volumeToSet, 0);
                }
                // The raw progress is saved, not the computed stream volume, so the same
                // percentage is restored next time.
                preferences.setVoicePercent(binding.voiceSeekBar.getProgress());
                preferences.setUseDeviceVoiceSetting(false);
            } else {
                App.voiceSettingsChanged = true;
                preferences.setUseDeviceVoiceSetting(true);
            }
            dismiss();

        });

        binding.closeBtn.setOnClickListener(v -> {
            dismiss();
        });

        binding.voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 42 shows as "42%"; %% yields the literal percent sign.
                binding.percentTextView.setText(String.format("%d%%", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.useDeviceSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.voiceSeekBar.setEnabled(!isChecked);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.voiceSeekBar.setProgress(preferences.getVoicePercent());
        binding.percentTextView.setText(String.format("%d%%", preferences.getVoicePercent()));
        binding.useDeviceSettingSwitch.setChecked(preferences.isUseDeviceVoiceSetting());
        binding.voiceSeekBar.setEnabled(!preferences.isUseDeviceVoiceSetting());
        // Listeners are attached only after the initial values are set, so setChecked above does
        // not fire the switch listener; the seek bar's enabled state is therefore set directly.
        setupListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The module goes only to ignoreModule, which discards it; a new component is built on
        // every attach.
        VolumeComponent.builder()
                .ignoreModule(new VolumeDialogModule(this))
                .setAppComponent(App.getAppFromActivity(getHostActivity()).component)
                .build()
                .injectMembers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VoiceBottomSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
