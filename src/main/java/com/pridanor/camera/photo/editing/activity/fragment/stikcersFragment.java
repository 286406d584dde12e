package com.pridanor.camera.photo.editing.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.pridanor.camera.photo.editing.R;
import com.pridanor.camera.photo.editing.activity.EditActivity;
import com.pridanor.camera.photo.editing.adapter.stickerItemsAdapter;
import com.pridanor.camera.photo.editing.utils.JSONResponse;

import java.io.IOException;
import java.util.Arrays;

public class stikcersFragment extends Fragment{

    private EditActivity mInstance;
    View view;
    /**
     * Index of the asset folder to show; a value outside 0 to 11 matches no case, so the grid gets
     * an empty adapter.
     */
    int position=0;
    GridView hl_stickers;
    /**
     * One array per folder; only the one matching position is filled, and the others stay null.
     */
    String[] stickers_1,stickers_2,stickers_3,stickers_4,stickers_5,stickers_6
            ,stickers_7,stickers_8,stickers_9,stickers_10,stickers_11,stickers_12;

    /**
     * Holds the folder path and the file name list; the click handler reads both to build a
     * sticker's path.
     */
    stickerItemsAdapter stickerAdapter=null;

    /**
     * When the system recreates a fragment it uses the empty constructor, so position is kept in
     * the arguments and read back in onCreate.
     */
    public stikcersFragment(int position){
        this.position=position;
        Bundle arguments=new Bundle();
        arguments.putInt("position",position);
        setArguments(arguments);
    }
    public stikcersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-argument constructor is used without setArguments;
        // position then stays 0 and the first folder is shown.
        if(getArguments()!=null)
            position=getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_stickers, container, false);
        // An IOException from listing the assets stops init early, so the grid has no adapter or
        // click listener and the viewPager is not made visible; the error is only logged.
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Kept for init and the click handler, which call into the host's viewPager and
        // AddClipArt.
        mInstance=((EditActivity) getActivity());

    }

    private  void init() throws IOException {
        hl_stickers=view.findViewById(R.id.hl_stickers);

        stickerAdapter=new stickerItemsAdapter(getActivity());

        getStickersItems(position);
        mInstance.viewPager.setVisibility(View.VISIBLE);

        hl_stickers.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position, long id){
                if(stickerAdapter != null) {
                    String default_sticker = "assets://" + stickerAdapter.getPath() + "/" + stickerAdapter.getList().get(position);

                    mInstance.AddClipArt(JSONResponse.getDefaultClipArt(default_sticker));
                }else
                    Toast.makeText(getActivity(),"Wait for stickers loading...",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Fetches the folder's file names from the AssetManager and gives the adapter that folder as
     * its path and those names as its list. The adapter is set on the grid after the switch, even
     * when no case matched.
     */
    private void getStickersItems(int position) throws IOException {
        switch (position){
            case 0:
                stickers_1=getActivity().getAssets().list(getString(R.string.sticker_1));
                stickerAdapter.setpath(getString(R.string.sticker_1));
                stickerAdapter.addList(Arrays.asList(stickers_1));
                break;
            case 1:
                stickers_2=getActivity().getAssets().list(getString(R.string.sticker_2));
                stickerAdapter.setpath(getString(R.string.sticker_2));
                stickerAdapter.addList(Arrays.asList(stickers_2));
                break;
            case 2:
                stickers_3=getActivity().getAssets().list(getString(R.string.sticker_3));
                stickerAdapter.setpath(getString(R.string.sticker_3));
                stickerAdapter.addList(Arrays.asList(stickers_3));
                break;
            case 3:
                stickers_4=getActivity().getAssets().list(getString(R.string.sticker_4));
                stickerAdapter.setpath(getString(R.string.sticker_4));
                stickerAdapter.addList(Arrays.asList(stickers_4));
                break;
            case 4:
                stickers_5=getActivity().getAssets().list(getString(R.string.sticker_5));
                stickerAdapter.setpath(getString(R.string.sticker_5));
                stickerAdapter.addList(Arrays.asList(stickers_5));
                break;
            case 5:
                stickers_6=getActivity().getAssets().list(getString(R.string.sticker_6));
                stickerAdapter.setpath(getString(R.string.sticker_6));
                stickerAdapter.addList(Arrays.asList(stickers_6));
                break;
            case 6:
                stickers_7=getActivity().getAssets().list(getString(R.string.sticker_7));
                stickerAdapter.setpath(getString(R.string.sticker_7));
                stickerAdapter.addList(Arrays.asList(stickers_7));
                break;
            case 7:
                stickers_8=getActivity().getAssets().list(getString(R.string.sticker_8));
                stickerAdapter.setpath(getString(R.string.sticker_8));
                stickerAdapter.addList(Arrays.asList(stickers_8));
                break;
            case 8:
                stickers_9=getActivity().getAssets().list(getString(R.string.sticker_9));
                stickerAdapter.setpath(getString(R.string.sticker_9));
                stickerAdapter.addList(Arrays.asList(stickers_9));
                break;
            case 9:
                stickers_10=getActivity().getAssets().list(getString(R.string.sticker_10));
                stickerAdapter.setpath(getString(R.string.sticker_10));
                stickerAdapter.addList(Arrays.asList(stickers_10));
                break;
            case 10:
                stickers_11=getActivity().getAssets().list(getString(R.string.sticker_11));
                stickerAdapter.setpath(getString(R.string.sticker_11));
                stickerAdapter.addList(Arrays.asList(stickers_11));
                break;
            case 11:
                stickers_12=getActivity().getAssets().list(getString(R.string.sticker_12));
                stickerAdapter.setpath(getString(R.string.sticker_12));
                stickerAdapter.addList(Arrays.asList(stickers_12));
                break;
        }

        hl_stickers.setAdapter(stickerAdapter);
    }


}
