/*
 * Runs one external command on a background thread and reports success or failure to a listener on
 * the UI thread. Before execute, the caller sets the command array with setCommandStrings and,
 * optionally, the output path with setFilePath. Arguments passed to execute are ignored.
 * doInBackground returns 0 or 1, and onPostExecute maps these to onFFmpegCompleted or onError.
 */
package com.lorvibex.lovephotovideos.ffmpeg;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FFmpegAsyncTask extends AsyncTask<String, Integer, Long> {

    private String[] commandStrings;
    private OnFFmpegCompleteListener listener;
    /**
     * Starts empty, so onFFmpegCompleted receives an empty string unless setFilePath is called.
     */
    private String filePath = "";
    AnimationDrawable frameAnimation;

    public FFmpegAsyncTask(Context context, OnFFmpegCompleteListener listener) {
        
        this.listener = listener;
    }
    @Override
    protected void onPreExecute() {
    	
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(String... params) {
        try {
            Process process = new ProcessBuilder()
                    .command(commandStrings)
                    .redirectErrorStream(true)
                    .start();

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            StringBuilder log = new StringBuilder();
            String line = "";
            // Drain the process output until it ends
            while ((line = reader.readLine()) != null) {
                log.append(line + "\n");
            }
            reader.close();
            int exitValue = process.waitFor();
            process.destroy();
            // A command that exits with an error status reports an error.
            if (exitValue != 0) {
                return 1L;
            }
        } catch (Exception e) {
            // A null command array, a missing executable or an interrupted wait all end up here.
            e.printStackTrace();
            // So does one that cannot be started or waited for.
            return 1L;
        }

        // 0 only when the command ran and exited with status 0, so onPostExecute goes to
        // onFFmpegCompleted.
        return 0L;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    protected void onPostExecute(Long result) {
        // The Long result is unboxed and compared to int, and doInBackground only ever returns 0
        // or 1.
        if (result == 0) {
            listener.onFFmpegCompleted(filePath);
        } else if (result == 1) {
            listener.onError();
        }
    }

    public void setCommandStrings(String[] commandStrings) {
        this.commandStrings = commandStrings;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public static interface OnFFmpegCompleteListener {
        void onFFmpegCompleted(String filePath);
        void onError();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
    
    /**
     * Adds each frame's duration in milliseconds. frameAnimation must be set before this is
     * called, or a NullPointerException is thrown.
     */
    public int getTotalDuration(){
    	int iDuration = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames(); i++){ 
        	iDuration += frameAnimation.getDuration(i); 
        }

        return iDuration;
    }
    
}
