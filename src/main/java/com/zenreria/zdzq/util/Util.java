/*
 * Small static helpers for reading text files from the app's assets, drawing a bounded random int,
 * and computing a two-decimal quotient. They also pick a string resource based on AdConfig and
 * convert between a list of strings and a comma-joined string.
 */
package com.zenreria.zdzq.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.ad.AdConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Util {
    /**
     * Lines are joined with no separator, so line breaks are dropped. On an IOException the stack
     * trace is printed and whatever was read so far is returned, which may be "".
     */
    public static String getJson(String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = App.getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static int getRandomInt(int min,int max){
        // The result lies in [min, max), for example min 3 and max 6 give 3, 4 or 5. max must be
        // greater than min, otherwise nextInt throws IllegalArgumentException.
        return  new Random().nextInt(max - min) + min;
    }


    public static double getScore(double d,double d1){
        // Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1 rather than its
        // long binary expansion.
        BigDecimal bg = new BigDecimal(Double.toString(d));
        BigDecimal b2 = new BigDecimal(Double.toString(d1));
        // For example, 7 and 3 give 2.33, and 2 and 3 give 0.67. A zero divisor throws
        // ArithmeticException.
        return  bg.divide(b2,2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Behaves like getJson, dropping line breaks, but catches every Exception rather than only
     * IOException.
     */
    public static String getStringFromAssets(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        //获取文件
        try (InputStreamReader inputReader = new InputStreamReader(App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";

            //分行读取
            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }



    /**
     * Each line is kept as its own element, and on failure the lines read so far are returned.
     */
    public static ArrayList<String> getStringListFromAssets(String fileName){
        ArrayList<String> lines = new ArrayList<>();
        //获取文件
        try (InputStreamReader inputReader = new InputStreamReader(App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            //分行读取

            while ((line = bufReader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }


    public static int getbeianhao(){
        if (AdConfig.isHuawei()) {
            return R.string.beianhao;
        } else {
            return R.string.beianhao1;
        }
    }

    public static String getPath(List<String> list){
        String path="";
        for (String entry : list) {
            // "0" entries are skipped, so ["a","0","b"] gives "a,b" and a list holding only "0"
            // gives "".
            if (!"0".equals(entry)){
                if (TextUtils.isEmpty(path)){
                    path=entry;
                }else {
                    path=path+","+entry;
                }
            }

        }

        return path;
    }

    public static List<String> getPaths(String p){
        List<String> list = new ArrayList<>();
        // String.split drops trailing empty strings, so "a,b," gives [a, b], while "" gives one
        // empty element. A null p throws NullPointerException.
        String[] str = p.split(",");
        for (String s : str) {
            list.add(s);
        }
       return list;
    }
}
