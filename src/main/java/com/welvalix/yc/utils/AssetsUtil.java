/*
 * Reads a text file from the app's assets into one string, line by line, closing both streams
 * through try-with-resources.
 */
package com.welvalix.yc.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {
    public static String readAssetFile(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream inputStream = assetManager.open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets "\n", so "\r\n" endings become "\n" and a
                // non-empty result always ends in a newline. On IOException the text read so far
                // is returned, which is empty if the open failed.
                stringBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
