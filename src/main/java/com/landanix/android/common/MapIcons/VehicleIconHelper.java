/*
 * Loads vehicle map icons described by a JSON raw resource and returns the right bitmap for a
 * vehicle name and heading. The constructor parses the JSON into a map from category to name to
 * MapIcon. It then crops each icon's bitmap out of a drawable named after its image URL, either as
 * one frame or as a strip of 36 heading frames. getVehicleIcon looks names up in the Unit category
 * and picks a heading frame from the yaw.
 */
package com.landanix.android.common.MapIcons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleIconHelper {

    /**
     * Maps category to icon name to icon; it is filled once by the constructor and stays null if
     * the JSON fails to parse.
     */
    private HashMap<String, HashMap<String, MapIcon>> iconMap;

    private static String TAG = "VehicleIconHelper";

    public VehicleIconHelper(Context context, Resources resources, int jsonResourceID)
    {

        InputStream inputStream = resources.openRawResource(jsonResourceID);
        Writer writer = new StringWriter();

        try
        {
            try {
                // Lines are joined without separators, which does not affect the JSON. Read errors
                // are logged, and parsing continues with whatever text was read.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line = reader.readLine();
                while (line != null) {
                    writer.write(line);
                    line = reader.readLine();
                }
            } catch (Exception e) {
                Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
            }
            finally
            {
                inputStream.close();
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "Unhandled exception while using JSONResourceReader", e);
        }

        String jsonString = writer.toString();

        Gson gson = new GsonBuilder()
                .create();
        Type myMapType = new TypeToken<HashMap<String, HashMap<String, MapIcon>>>() {}.getType();
        try
        {
            iconMap = gson.fromJson(jsonString, myMapType);
        }
        catch(Exception e)
        {
            Log.e(TAG, "Error decoding icons json file");
            return;
        }

        //Now decode all the bitmaps as not all images are individual
        HashMap<Integer, Bitmap> bitmaps = new HashMap<>();
        for (Map.Entry<String, HashMap<String, MapIcon>> i : iconMap.entrySet()) {
            String category = i.getKey();

            for (Map.Entry<String, MapIcon> e : i.getValue().entrySet()) {
                String name = e.getKey();
                MapIcon mapIcon = e.getValue();

                Log.d(TAG, "Decoding category " + category + " Name " + name );

                // The drawable name comes from the URL's file name: it is lowercased, '-' is
                // replaced by '_' and the extension is stripped, so icons/Car-Red.png gives
                // car_red. The substring indices come from the unmodified URL, which has the same
                // length.
                String imageID = mapIcon.getImageURL().toLowerCase().replace("-","_").substring(mapIcon.getImageURL().lastIndexOf('/')+1, mapIcon.getImageURL().length());
                imageID = imageID.substring(0, imageID.lastIndexOf('.'));
                // getIdentifier returns 0 when no such drawable exists, and the icon is then left
                // with no bitmap.
                int resID =  resources.getIdentifier(imageID, "drawable", context.getPackageName());
                if(resID > 0) {
                    // Each sheet is decoded only once and shared, because several icons can be
                    // cropped from the same image.
                    if (!bitmaps.containsKey(resID)) {
                        bitmaps.put(resID, BitmapFactory.decodeResource(resources, resID));
                    }

                    // A negative x marks a heading strip: 36 frames of the icon's width laid side
                    // by side from x = 0 on row y, one for every 10 degrees. Frame 3, for example,
                    // starts at 3 × width.
                    if (mapIcon.getX() < 0) {
                        //Need to split the bitmap into all the separate heading bitmaps
                        //Put this into the list
                        ArrayList<Bitmap> headingBitmaps = new ArrayList<>();
                        for (int x = 0; x < 36; ++x) {
                            headingBitmaps.add(Bitmap.createBitmap(bitmaps.get(resID), mapIcon.getWidth() * x, mapIcon.getY(), mapIcon.getWidth(), mapIcon.getHeight()));
                        }

                        mapIcon.setHeadingBitmaps(headingBitmaps);
                    }
                    else
                    {
                        try {
                            mapIcon.setBitmap(Bitmap.createBitmap(bitmaps.get(resID), mapIcon.getX(), mapIcon.getY(), mapIcon.getWidth(), mapIcon.getHeight()));
                        }
                        catch(Exception ex)
                        {
                            Log.e(TAG, "Error decoding bitmap " + name);
                        }
                    }
                }


            }
        }

    }

    /**
     * Returns null when the name is not in the Unit category or the heading index falls outside
     * the frame list. A single-frame icon returns its bitmap, which may itself be null.
     */
    public Bitmap getVehicleIcon(String name, int yaw)
    {
        //car3D icons are keyed with a size suffix
        if(name.startsWith("car3D"))
        {
            name+="_41x37";
        }

        if(iconMap.get("Unit").containsKey(name))
        {
            MapIcon mapIcon = iconMap.get("Unit").get(name);
            if(mapIcon.getHeadingBitmaps() == null)
            {
                return mapIcon.getBitmap();
            }
            else
            {
                //Need to calculate it from the heading
                //Add on 5 degrees so each 10 degree bitmap is centred on its heading
                yaw += 5;
                // Yaw is expected from 0 to 359, because only one wrap is applied. After the +5
                // shift, 356 becomes 361, wraps to 1 and selects frame 0, while 14 becomes 19 and
                // selects frame 1. Frame k therefore covers yaws from k × 10 − 5 up to k × 10 + 5.
                if(yaw>=360)
                    yaw = yaw-360;

                double index = Math.floor(((double)yaw/10.0));
                if(index < mapIcon.getHeadingBitmaps().size()) {
                    return mapIcon.getHeadingBitmaps().get((int) index);
                }

            }
        }

        return null;

    }

}
