/*
 * Simulates optimization progress: initProgress starts a thread that counts to 100, posting each
 * step to progress and then true to progressDone. setTimeOfOpt and speedProgress write volatile
 * fields that the running thread reads on every tick.
 */
package com.obvotra.group.rockbooster.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ProgressVM extends ViewModel {
    private final MutableLiveData<Integer> _progress = new MutableLiveData<>(0);
    LiveData<Integer> progress = _progress;

    private final MutableLiveData<Boolean> _progressDone = new MutableLiveData<>(false);
    LiveData<Boolean> progressDone = _progressDone;

    public volatile int progressSpeed = 1;

    volatile long mTimeOfOpt = 7000;

    public void setTimeOfOpt(final long time){
        mTimeOfOpt = time;
    }

    void initProgress() {
        beginProgress();
    }

    private void beginProgress() {
        Thread thr_progress = new Thread(() -> {
            int i = 0;
            while (i < 100) {
                // At step 1 with the default 7000 ms, 100 ticks sleep 70 ms each. After
                // speedProgress the step is 4, so a count at 98 next posts 102.
                i += (1 * progressSpeed);
                _progress.postValue(i);

                try {
                    Thread.sleep(mTimeOfOpt / 100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            _progressDone.postValue(true);
        });
        thr_progress.start();
    }

    public void speedProgress(){
        progressSpeed = 4;
    }
}
