/*
 * Counts down to a fixed target moment, showing a day count and an hh:mm:ss time next to a
 * randomly chosen GIF. onCreate parses the target and starts a one-second CountDownTimer: onTick
 * rewrites both text views, onFinish swaps in a celebration GIF and greeting, and onDestroy
 * cancels the timer. replaceGif and openPlaylist are public methods that take a View. replaceGif
 * picks a new random GIF, and openPlaylist opens a fixed URL.
 */
package galrino.co.newyearcountdown;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final TextView daysTextField = findViewById(R.id.daysText);
        final TextView timeTextField = findViewById(R.id.timeText);
        final GifImageView gifImageView = findViewById(R.id.gif);

        Random random = new Random();
        TypedArray waitingGifs = getResources().obtainTypedArray(R.array.waiting);

        // nextInt(length) gives an index from 0 to length-1, and 0 is the fallback ID if that
        // entry is not a resource.
        gifImageView.setImageResource(waitingGifs.getResourceId(random.nextInt(waitingGifs.length()),0));

        String timeInFuture = "01.01.2022, 00:00:00";

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over. The string is read in the device's default time zone.
        formatter.setLenient(false);

        long millisecondsFromEpoch = 0;
        try {
            millisecondsFromEpoch = formatter.parse(timeInFuture).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Once the target has passed, this is zero or negative, and the timer goes straight to
        // onFinish without ticking.
        long millisecondsFuture = millisecondsFromEpoch - System.currentTimeMillis();

        countDownTimer = new CountDownTimer(millisecondsFuture, 1000) {

            public void onTick(long millisecondsLeft) {

                // Whole units are taken first and remainders later, for example 90061000 ms gives
                // 90061 s, 1501 min, 25 h and 1 day. After the remainders below, the display reads
                // "01 Days" and "01:01:01".
                long seconds = millisecondsLeft/1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;

                seconds = seconds % 60;
                String secondsLabel = Long.toString(seconds);
                if (seconds < 10) {
                    secondsLabel = "0" + secondsLabel;
                }

                minutes = minutes % 60;
                String minutesLabel = Long.toString(minutes);
                if (minutes < 10) {
                    minutesLabel = "0" + minutesLabel;
                }

                hours = hours % 24;
                String hoursLabel = Long.toString(hours);
                if (hours < 10) {
                    hoursLabel = "0" + hoursLabel;
                }

                String daysLabel = Long.toString(days);
                // Days are padded to two digits like the time fields, while counts of 100 or more
                // are shown unpadded.
                if (days < 10){
                    daysLabel = "0"+ daysLabel;
                }
                daysLabel += " Days";

                daysTextField.setText(daysLabel);

                String timeLabel = hoursLabel + ":" + minutesLabel + ":" + secondsLabel;
                timeTextField.setText(timeLabel);
            }

            public void onFinish() {
                Random random = new Random();
                TypedArray celebrateGifs = getResources().obtainTypedArray(R.array.celebrate);
                int gifId = celebrateGifs.getResourceId(random.nextInt(celebrateGifs.length()),0);

                gifImageView.setImageResource(gifId);
                daysTextField.setText("");
                timeTextField.setText("Happy New Year 2022!");
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to the views of a destroyed activity.
        countDownTimer.cancel();
    }

    public void replaceGif(View view){

        GifImageView gifImageView = findViewById(R.id.gif);
        TypedArray gifsResources = getResources().obtainTypedArray(R.array.waiting);

        Random random = new Random();

        try {
            String timeInFuture = "01.01.2022, 00:00:00";

            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
            Date newYear = formatter.parse(timeInFuture);

            // The GIF set follows whether the target has passed. This formatter is lenient, and if
            // parsing throws, the catch keeps the waiting array chosen above.
            if (newYear.before(new Date())){
                gifsResources = getResources().obtainTypedArray(R.array.celebrate);
            }else{
                gifsResources = getResources().obtainTypedArray(R.array.waiting);
            }
        }catch (Exception e){
        }

        gifImageView.setImageResource(gifsResources.getResourceId(random.nextInt(gifsResources.length()),0));
    }

    public void openPlaylist(View view){
        Uri uri = Uri.parse("https://open.spotify.com/playlist/4uN44O47XvgUxzNbEQMP9O?si=zOIFpt0AS_C9Xm3Td_O5uw");
        // ACTION_VIEW lets the system choose an app that handles this URL.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
