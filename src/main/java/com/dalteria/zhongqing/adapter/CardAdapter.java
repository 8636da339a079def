/*
 * Renders a list or grid of numbered question cards, where each card's label is its zero-based
 * position plus one. Positions listed in biaojis show a marker image, and positions listed in
 * question_num get a green background. Tapping a card dismisses the popup passed to Setnum and
 * resets the public mCardRL, mCardImg and mCardText views to their plain style. It then reports
 * the position, and whether that position is in biaojis, to the Position listener. Setnum,
 * setPosition and those three public fields must all be set before any card is tapped, because the
 * click handler uses them without null checks.
 */
package com.dalteria.zhongqing.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;

import java.util.List;

public class CardAdapter extends mBaseAdapter<String> {

    /**
     * Zero-based positions whose marker image is shown; null means no card is marked.
     */
    private List<Integer> biaojis;
    /**
     * Recomputed on each tap only when biaojis is non-null, so it starts false and otherwise keeps
     * the value from the last tap.
     */
    private boolean isbiaoji=false;

    /**
     * Zero-based positions that get the green background.
     */
    private List<Integer> question_num;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh holder inflates its own card view and is stored as the tag, so recycled views
        // skip the inflation.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView =  mViewHolder.view;
            convertView.setTag(mViewHolder);
        }

        // mViewHolder is one field shared by every row and is reassigned on each call; the click
        // listener below reads this field when the tap happens.
        mViewHolder = (ViewHolder) convertView.getTag();

        // Labels are one-based: position 0 shows "1".
        mViewHolder.tex.setText(""+(position+1));

        mViewHolder.tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("==============", "==============="+ mViewHolder.img.getVisibility()+"==8");
                // Example: with biaojis = [2, 5], tapping the card labelled "3" (position 2) sets
                // isbiaoji to true.
                if (biaojis!=null){
                    if (biaojis.contains(position)){
                        isbiaoji=true;
                    }else{
                        isbiaoji=false;
                    }

                }

                mPopupWindows.dismiss();
                mCardRL.setBackgroundColor(con.getResources().getColor(R.color.white));
                mCardImg.setImageResource(R.mipmap.my_exam_cade_black);
                mCardText.setTextColor(con.getResources().getColor(R.color.color_black_505050));

                positione.getPosition(position,isbiaoji);
            }
        });



            // Reset to GONE first because a recycled view may still show the marker from the
            // position it held before.
            mViewHolder.img.setVisibility(View.GONE);
            if (biaojis!=null){

                for (int i=0;i<biaojis.size();i++){
                    Log.i("----------------------","biaojis.get(i)="+String.valueOf(biaojis.get(i)));
                    if (position==biaojis.get(i)){
                        mViewHolder.img.setVisibility(View.VISIBLE);
                    }
                }
                if (position==3){
                    Log.i("==============", "==============="+ mViewHolder.img.getVisibility()+"==8");
                }
            }


        // Restores the background captured when the holder was built, so a recycled view loses any
        // earlier green highlight before question_num is applied.
        mViewHolder.tex.setBackgroundDrawable(mViewHolder.texBg);
        if (question_num!=null) {
            Log.i("","--------------------"+question_num.size()+"====position=="+position);
            for (int i=0;i<question_num.size();i++){
                if ( (position) ==question_num.get(i)){
                    Log.i("","--------------------"+ String.valueOf(question_num.get(i)));

                    mViewHolder.tex.setBackgroundResource(R.drawable.round_bg_creamy_green_style);
                }

            }
        }

        return convertView;
    }

    /**
     * Keeps references to the lists rather than copies, so changes to them show up on the next
     * getView.
     */
    public void Setnum(int d, List<Integer> question_num, List<Integer> biaoji, PopupWindow mPopupWindows) {
        this.d=d;
        this.question_num=question_num;
        this.biaojis=biaoji;
        this.mPopupWindows = mPopupWindows;
    }

    public CardAdapter(Context con, List<String> data) {
        super(con, data);
        this.con=con;
    }

    Context con;
    /**
     * Inflates R.layout.card once and caches its label, the label's default background and the
     * marker image.
     */
    class ViewHolder {
        public View view;

        public ViewHolder() {
            view=inflater.inflate(R.layout.card, null);
            tex= (TextView) view.findViewById(R.id.card_textView);
            // Captured before any setBackgroundResource call, so it is always the layout's
            // original background.
            texBg = tex.getBackground();
            img= (ImageView) view.findViewById(R.id.card_biaoji_Image);

        }

        public TextView tex;
        public ImageView img;
        public Drawable texBg;
    }

    ViewHolder mViewHolder = null;

    public void setPosition(Position positione) {
        this.positione=positione;


    }
    private Position positione;
    /**
     * Receives the tapped position and whether that position is in biaojis.
     */
    public interface Position{
        void  getPosition(int position,boolean isbiaoji);
    }



    private int d;
    private int tihao;
    private PopupWindow mPopupWindows;
    public TextView mCardText;
    public RelativeLayout mCardRL;
    public ImageView mCardImg;
}
