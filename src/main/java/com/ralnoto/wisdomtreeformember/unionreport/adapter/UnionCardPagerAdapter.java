/*
 * Pages through union cards, inflating one card per union with its name and cover image. Tapping
 * the report text on a card starts UnionMainPageActivity with that union's entry under the
 * "unionInfo" extra. Each page is a plain view: instantiateItem adds it to the container and
 * returns it as the page key, isViewFromObject matches by identity, and destroyItem removes it
 * again.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.unionreport.UnionMainPageActivity;
import com.ralnoto.wisdomtreeformember.unionreport.bean.Unions;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：数据适给配器
 */
public class UnionCardPagerAdapter extends PagerAdapter {


    private int dataSize = 1;
    private Context context;
    private  List<Unions.unionsEntity> dataList; // 联群的列表


    public UnionCardPagerAdapter(Context context, List<Unions.unionsEntity> list){
        this.context=context;
        this.dataList = list;
        if(null !=list && list.size() >0 ){
            dataSize =list.size();
        }
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A final copy of the position is captured by the click listener, so each card opens the
        // union it displays.
        final  int finalPosition = position;

        // Inflated without attaching, then added to the container explicitly at the end of this
        // method before being returned.
        View view = LayoutInflater.from(context).inflate(R.layout.view_card_item,container,false);

        ImageView img=(ImageView)view.findViewById(R.id.imageView);
        TextView unionName =(TextView)view.findViewById(R.id.union_name);
        TextView tv = (TextView)view.findViewById(R.id.tv_to_report);

        unionName.setText(dataList.get(position).getUnionName());

        Glide.with(context).load(dataList.get(position).getCoverImg()).into(img);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,UnionMainPageActivity.class);
                Bundle   b= new Bundle();
                // The entry is cast to Serializable for the Bundle, so the entity type must
                // implement it or the cast throws when the card is tapped.
                b.putSerializable("unionInfo",(Serializable) dataList.get(finalPosition));
                i.putExtras(b);
                context.startActivity(i);

            }
        });


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
