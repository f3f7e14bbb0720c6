/*
 * Supplies the app's fixed content from resources: a list of category tiles for display, and the
 * initial rows of the Quotes table. getCategoryData pairs each name in R.array.main with the
 * drawable at the same index of R.array.background. insertData reads sixteen string arrays in a
 * set order. It inserts each entry with a category code from "0" to "15", its position in the
 * array as item_index, and "0" for both read_status and bookmark. App.onCreate calls it only when
 * the table is empty.
 */
package com.Alvinex.GirlQuote;

import android.content.Context;
import android.content.res.TypedArray;

import com.Alvinex.GirlQuote.model.MainModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataGenerator {

    /**
     * The two arrays are matched by index; an index whose background entry holds no resource id
     * gets 0.
     */
    public static ArrayList<MainModel> getCategoryData(Context context) {
        ArrayList<MainModel> datas = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.main);
        TypedArray backgrounds = context.getResources().obtainTypedArray(R.array.background);

        for (int i = 0; i < names.length; i++) {
            MainModel data = new MainModel();
            data.categoryName = names[i];
            data.background = backgrounds.getResourceId(i, 0);
            datas.add(data);
        }
        // recycle hands the TypedArray back to the resources for reuse, so it must come after the
        // last getResourceId.
        backgrounds.recycle();
        return datas;
    }

    /**
     * The order of the blocks below sets the row ids. With, say, 20 Attitide entries, those take
     * ids 1 to 20, and the third Awesome entry (i = 2) gets category "1", item_index "2" and id
     * 23. Reordering or inserting a block shifts the ids of all later quotes, and AlarmReceiver
     * passes those ids to ContentActivity.
     */
    public static void insertData(DBHelper dbHelper,Context context){
        String [] Attitide_array = context.getResources().getStringArray(R.array.Attitide);
        List<String> Attitide_list = Arrays.asList(Attitide_array);
        for (int i=0;i<Attitide_list.size();i++){
            String name = Attitide_list.get(i);
            // Each call is a separate insert through DBHelper, which opens the writable database
            // itself.
            dbHelper.insertData("0",String.valueOf(i),name,"0","0");
        }

        String [] Awesome_array = context.getResources().getStringArray(R.array.Awesome);
        List<String> Awesome_list = Arrays.asList(Awesome_array);
        for (int i=0;i<Awesome_list.size();i++){
            String name = Awesome_list.get(i);
            // item_index restarts at "0" for every category, so it identifies a quote only
            // together with its category code.
            dbHelper.insertData("1",String.valueOf(i),name,"0","0");
        }

        String [] Cool_array = context.getResources().getStringArray(R.array.Cool);
        List<String> Cool_list = Arrays.asList(Cool_array);
        for (int i=0;i<Cool_list.size();i++){
            String name = Cool_list.get(i);
            dbHelper.insertData("2",String.valueOf(i),name,"0","0");
        }

        String [] Friends_array = context.getResources().getStringArray(R.array.Friends);
        List<String> Friends_list = Arrays.asList(Friends_array);
        for (int i=0;i<Friends_list.size();i++){
            String name = Friends_list.get(i);
            dbHelper.insertData("3",String.valueOf(i),name,"0","0");
        }

        String [] Happiness_array = context.getResources().getStringArray(R.array.Happiness);
        List<String> Happiness_list = Arrays.asList(Happiness_array);
        for (int i=0;i<Happiness_list.size();i++){
            String name = Happiness_list.get(i);
            dbHelper.insertData("4",String.valueOf(i),name,"0","0");
        }

        String [] Hurt_array = context.getResources().getStringArray(R.array.Hurt);
        List<String> Hurt_list = Arrays.asList(Hurt_array);
        for (int i=0;i<Hurt_list.size();i++){
            String name = Hurt_list.get(i);
            dbHelper.insertData("5",String.valueOf(i),name,"0","0");
        }

        String [] Inspirational_array = context.getResources().getStringArray(R.array.Inspirational);
        List<String> Inspirational_list = Arrays.asList(Inspirational_array);
        for (int i=0;i<Inspirational_list.size();i++){
            String name = Inspirational_list.get(i);
            dbHelper.insertData("6",String.valueOf(i),name,"0","0");
        }

        String [] Life_array = context.getResources().getStringArray(R.array.Life);
        List<String> Life_list = Arrays.asList(Life_array);
        for (int i=0;i<Life_list.size();i++){
            String name = Life_list.get(i);
            dbHelper.insertData("7",String.valueOf(i),name,"0","0");
        }

        String [] Motivational_array = context.getResources().getStringArray(R.array.Motivational);
        List<String> Motivational_list = Arrays.asList(Motivational_array);
        for (int i=0;i<Motivational_list.size();i++){
            String name = Motivational_list.get(i);
            dbHelper.insertData("8",String.valueOf(i),name,"0","0");
        }

        String [] Moving_On_array = context.getResources().getStringArray(R.array.Moving_On);
        List<String> Moving_On_list = Arrays.asList(Moving_On_array);
        for (int i=0;i<Moving_On_list.size();i++){
            String name = Moving_On_list.get(i);
            dbHelper.insertData("9",String.valueOf(i),name,"0","0");
        }

        String [] Sad_array = context.getResources().getStringArray(R.array.Sad);
        List<String> Sad_list = Arrays.asList(Sad_array);
        for (int i=0;i<Sad_list.size();i++){
            String name = Sad_list.get(i);
            // From here on the codes have two digits. As TEXT they sort "10" before "2", though
            // equality lookups by category are unaffected.
            dbHelper.insertData("10",String.valueOf(i),name,"0","0");
        }

        String [] Self_Love_array = context.getResources().getStringArray(R.array.Self_Love);
        List<String> Self_Love_list = Arrays.asList(Self_Love_array);
        for (int i=0;i<Self_Love_list.size();i++){
            String name = Self_Love_list.get(i);
            dbHelper.insertData("11",String.valueOf(i),name,"0","0");
        }

        String [] Single_array = context.getResources().getStringArray(R.array.Single);
        List<String> Single_list = Arrays.asList(Single_array);
        for (int i=0;i<Single_list.size();i++){
            String name = Single_list.get(i);
            dbHelper.insertData("12",String.valueOf(i),name,"0","0");
        }

        String [] Smile_array = context.getResources().getStringArray(R.array.Smile);
        List<String> Smile_list = Arrays.asList(Smile_array);
        for (int i=0;i<Smile_list.size();i++){
            String name = Smile_list.get(i);
            dbHelper.insertData("13",String.valueOf(i),name,"0","0");
        }

        String [] Success_array = context.getResources().getStringArray(R.array.Success);
        List<String> Success_list = Arrays.asList(Success_array);
        for (int i=0;i<Success_list.size();i++){
            String name = Success_list.get(i);
            dbHelper.insertData("14",String.valueOf(i),name,"0","0");
        }

        // Last category, code "15". An array added after it would get the next code and the next
        // ids. It would reach an existing install only once that install's table is empty, since
        // App seeds only then.
        String [] True_array = context.getResources().getStringArray(R.array.True);
        List<String> True_list = Arrays.asList(True_array);
        for (int i=0;i<True_list.size();i++){
            String name = True_list.get(i);
            dbHelper.insertData("15",String.valueOf(i),name,"0","0");
        }
    }
}
