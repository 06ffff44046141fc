/*
 * Feeds a ListView with a header row followed by one row per CircleDetaileBean: position 0 is the
 * header and position p shows arrayList element p-1. getItemViewType picks one of three layouts
 * per row (header, plain post, or forwarded post when is_forward is "1"). getView inflates that
 * layout once, caches its child views in a ViewHolder stored as the view's tag, and rebinds the
 * cached views from the bean on every call. The header's contents are filled by the ShowHead
 * callback, and taps on a row's controls go to OnItemActionListener with the list index rather
 * than the adapter position.
 */
package com.bm.cown.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.cown.MainApplication;
import com.bm.cown.R;
import com.bm.cown.bean.CircleDetaileBean;
import com.bm.cown.util.CircleImageView;
import com.bm.cown.util.HttpImage;
import com.bm.cown.util.LogUtil;
import com.bm.cown.util.NetUrl;
import com.bm.cown.view.CustomBiaoQian;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CommentFragmentAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list so the adapter can be attached before any data arrives; getCount
	 * then returns 1 and only the header is shown.
	 */
	private ArrayList<CircleDetaileBean> arrayList = new ArrayList<>();

	private Context context;
	private LayoutInflater inflater;
	
	
	/**
	 * Keeps the caller's list reference instead of copying it and does not call
	 * notifyDataSetChanged itself, so the caller must do that after setting or changing the list.
	 * The list must not be null, because getCount calls size on it.
	 */
	public void setArrayList(ArrayList<CircleDetaileBean> arrayList) {
		this.arrayList = arrayList;
	}
	/**
	 * The tag argument is not stored; only the context is kept, for inflating layouts and
	 * resolving drawables in getView.
	 */
	public CommentFragmentAdapter(Context context, String tag) {
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// One extra row for the header, e.g. 3 beans give 4 rows, with positions 1 to 3 showing
		// indices 0 to 2.
		return arrayList.size() + 1;
	}


	/**
	 * Overrides BaseAdapter's method. For any non-header position, getIs_forward of the matching
	 * bean must be non-null because equals is called on it; "1" selects the forwarded layout and
	 * every other value selects the plain one.
	 */
	public int getItemViewType(int position) {
		if(position !=0){
		if (arrayList.get(position-1).getIs_forward().equals("1")) {

			return TYPE_FORWARD;
		} else {
			return TYPE_NORMAL;
		}}else{
			return TYPE_HEAD;
		}
	}

	// Position 0 is the header view
	private static final int TYPE_HEAD = 0;
	/**
	 * The three type values must stay within 0 to getViewTypeCount()-1, since ListView uses them
	 * as indices when sorting views for recycling.
	 */
	private static final int TYPE_NORMAL = 1;
	private static final int TYPE_FORWARD = 2;

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType can return (head, normal,
		// forward).
		return 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the header row; callers must check for it before casting.
		return position == 0 ? null : arrayList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The type is computed first because it decides both which layout to inflate and which
		// binding branch runs below.
		final int item_type = getItemViewType(position);
		ViewHolder holder;
		// ListView hands back a convertView only of the same view type, so a recycled view's tag
		// always holds a ViewHolder filled for this row's layout.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (item_type) {
			case TYPE_FORWARD:
				// Fields that exist only in the plain layout (imageView, fragmentlayout_image_num,
				// totleimage) stay null in a forwarded row's holder, and the forwarded binding
				// branch does not touch them.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_forword, null);
				holder.ll_forword_detail=(LinearLayout)convertView.findViewById(R.id.ll_forword_detail);
				holder.userhead = (CircleImageView) convertView.findViewById(R.id.userhead);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.dustbin = (ImageView) convertView.findViewById(R.id.dustbin_pic);
				holder.add_pic=(ImageView)convertView.findViewById(R.id.add_pic);
				holder.content = (TextView) convertView.findViewById(R.id.context);

				holder.pointpraise = (LinearLayout) convertView.findViewById(R.id.ll_pointparse);
				holder.imageView_praise = (ImageView) convertView.findViewById(R.id.pointparse_imageview);
				holder.textView_praisenum = (TextView) convertView.findViewById(R.id.pointparse);
				holder.isornot_point = (TextView) convertView.findViewById(R.id.isornot_point);

				holder.saysay = (LinearLayout) convertView.findViewById(R.id.ll_saysay);
				holder.imageView_saysay = (ImageView) convertView.findViewById(R.id.saysay_imageview);
				holder.textView_saynum = (TextView) convertView.findViewById(R.id.saysay);

				holder.share = (LinearLayout) convertView.findViewById(R.id.ll_share);
				holder.imageView_share = (ImageView) convertView.findViewById(R.id.share_imageview);
				holder.textView_sharenum = (TextView) convertView.findViewById(R.id.share);

				holder.collection = (LinearLayout) convertView.findViewById(R.id.ll_collection);
				holder.imageView_collection = (ImageView) convertView.findViewById(R.id.collection_imageview);
				holder.textView_collectionnum = (TextView) convertView.findViewById(R.id.collection);
				holder.ll_addbiaoqian = (LinearLayout) convertView.findViewById(R.id.ll_addbiaoqian);
				holder.jumpcircleactivity = (LinearLayout) convertView.findViewById(R.id.jumpcircleactivity);

				holder.count_txt = (TextView) convertView.findViewById(R.id.count_txt);

				convertView.setTag(holder);
				break;

			case TYPE_NORMAL:
				convertView = LayoutInflater.from(context).inflate(R.layout.fg_circle_item, null);

				holder.userhead = (CircleImageView) convertView.findViewById(R.id.userhead);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.dustbin = (ImageView) convertView.findViewById(R.id.dustbin_pic);
				holder.imageView = (ImageView) convertView.findViewById(R.id.image);
				holder.content = (TextView) convertView.findViewById(R.id.context);

				holder.pointpraise = (LinearLayout) convertView.findViewById(R.id.ll_pointparse);
				holder.imageView_praise = (ImageView) convertView.findViewById(R.id.pointparse_imageview);
				holder.textView_praisenum = (TextView) convertView.findViewById(R.id.pointparse);
				holder.isornot_point = (TextView) convertView.findViewById(R.id.isornot_point);

				holder.saysay = (LinearLayout) convertView.findViewById(R.id.ll_saysay);
				holder.imageView_saysay = (ImageView) convertView.findViewById(R.id.saysay_imageview);
				holder.textView_saynum = (TextView) convertView.findViewById(R.id.saysay);

				holder.share = (LinearLayout) convertView.findViewById(R.id.ll_share);
				holder.imageView_share = (ImageView) convertView.findViewById(R.id.share_imageview);
				holder.textView_sharenum = (TextView) convertView.findViewById(R.id.share);

				holder.collection = (LinearLayout) convertView.findViewById(R.id.ll_collection);
				holder.imageView_collection = (ImageView) convertView.findViewById(R.id.collection_imageview);
				holder.textView_collectionnum = (TextView) convertView.findViewById(R.id.collection);
				holder.ll_addbiaoqian = (LinearLayout) convertView.findViewById(R.id.ll_addbiaoqian);
				holder.jumpcircleactivity = (LinearLayout) convertView.findViewById(R.id.jumpcircleactivity);
				holder.fragmentlayout_image_num=(FrameLayout) convertView.findViewById(R.id.fragmentlayout_image_num);
				holder.totleimage=(TextView) convertView.findViewById(R.id.totleimage);
				// The delete icon is hidden once, when a plain row is inflated; recycled plain
				// views come back only as plain rows, so it stays hidden without being reset on
				// each bind.
				holder.dustbin.setVisibility(View.GONE);
				convertView.setTag(holder);
				break;
			case TYPE_HEAD:
				// The header gets no ViewHolder tag and is returned at once after the ShowHead
				// callback fills it; with no callback set it shows the bare layout.
				convertView = LayoutInflater.from(context).inflate(R.layout.fg_circlehead, null);
				if (showHead != null) {
					showHead.showHead(convertView, position);
				}

				return convertView;

			default:
				break;
			}

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled header is returned unchanged, so showHead runs only when the header is first
		// inflated, not on later redraws.
		if (position==0) {
			return convertView;
		}
		
		// Shifts past the header row, e.g. position 1 reads the bean at index 0.
		final CircleDetaileBean detaileBean = arrayList.get(position - 1);

		switch (item_type) {
		case TYPE_FORWARD:

			holder.name.setText(detaileBean.getNick_name());
			holder.time.setText(detaileBean.getPublishTime());
			// Visibility is set in both branches because a recycled row may still carry GONE from
			// an earlier row that had no content.
			if (TextUtils.isEmpty(detaileBean.getContent()) || detaileBean.getContent() == null) {
				holder.content.setVisibility(View.GONE);
			}else{
				holder.content.setVisibility(View.VISIBLE);
				holder.content.setText(detaileBean.getContent());
			}
			holder.textView_praisenum.setText(detaileBean.getPraiseNum());
			holder.textView_saynum.setText(detaileBean.getCommentNum());
			holder.textView_sharenum.setText(detaileBean.getRelayNum());
			// A photo value containing "http:" or "https:" is used as a full address. Anything else is treated
			// as relative and prefixed with NetUrl.IMAGE_URL.
			if (detaileBean.getPhoto().contains("http:") || detaileBean.getPhoto().contains("https:")) {
				HttpImage.loadImage(detaileBean.getPhoto(), holder.userhead,
						context.getResources().getDrawable(R.drawable.perfect_person));
			} else {
				HttpImage.loadImage(NetUrl.IMAGE_URL + detaileBean.getPhoto(), holder.userhead,
						context.getResources().getDrawable(R.drawable.perfect_person));

			}
			// The forwarded post's picture is its first image if it has any, else its author
			// photo, and both are always prefixed with NetUrl.IMAGE_URL. The caption is "@", the
			// forwarded nick name, a newline, four spaces and the forwarded content, e.g. nick "A"
			// and content "hi" give "@A\n    hi".
			if(detaileBean.getForward() != null){
				if (detaileBean.getForward().getImg()!=null && detaileBean.getForward().getImg().size()>0) {
					Glide.with(context).load(NetUrl.IMAGE_URL+detaileBean.getForward().getImg().get(0)).asBitmap().placeholder(R.drawable.perfect_person)
							.into(holder.add_pic);

				}else {
					Glide.with(context).load(NetUrl.IMAGE_URL+detaileBean.getForward().getPhoto()).asBitmap().placeholder(R.drawable.perfect_person)
							.into(holder.add_pic);

				}holder.count_txt.setText("@"+detaileBean.getForward().getNick_name()+"\n    "+detaileBean.getForward().getContent());

			} else {
				// Cancels any pending Glide load and clears the picture so a recycled row does not
				// keep showing the previous row's forwarded image.
				Glide.clear(holder.add_pic);
				holder.add_pic.setImageDrawable(null);
				holder.count_txt.setText("");
			}

			// ---收藏
			if (detaileBean.getIsCollection().equals("0")) {
				// Only the exact string "0" counts as not collected; any other value, including an
				// unexpected one, shows the collected star. getIsCollection must be non-null.
				holder.imageView_collection.setBackgroundResource(R.mipmap.xing);
				holder.textView_collectionnum.setText("收藏");

			} else {
				holder.imageView_collection.setBackgroundResource(R.drawable.collect_star);
				holder.textView_collectionnum.setText("已收藏");

			}
			// --点赞
			if (detaileBean.getIsPraise().equals("0")) {
				// As with collection, only "0" means not praised, and getIsPraise must be
				// non-null.
				holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
				holder.isornot_point.setText("点赞");

			} else {
				holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
				holder.isornot_point.setText("已点赞");

			}
			
			// Clears the tag views left by whichever row last used this view before adding this
			// bean's tags; getTags must be non-null.
			holder.ll_addbiaoqian.removeAllViews();
			for (int i = 0; i < detaileBean.getTags().size(); i++) {
				CustomBiaoQian biaoQian = new CustomBiaoQian(context);
				biaoQian.setValue(detaileBean.getTags().get(i));
				holder.ll_addbiaoqian.addView(biaoQian);
			}

			// Listeners are set again on every bind so each click handler captures this row's
			// position; the listener field is read at click time, so one set after binding still
			// receives clicks.
			holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.jumpCircleTextActivity(v, position - 1);
					}
				}
			});

			holder.userhead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.goUserNameActivity(v, position - 1);
					}
				}
			});
			holder.pointpraise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.pointPraise(v, position - 1);
					}

				}
			});
			holder.saysay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.saySay(v, position - 1);
					}

				}
			});

			holder.share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.share(v, position - 1);
					}

				}
			});
			holder.collection.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.collection(v, position - 1);
					}

				}
			});

			// Wired the same way as in plain rows, but only forwarded rows keep the delete icon
			// visible, since plain rows hide it at inflation.
			holder.dustbin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.delete(v, position - 1);
					}

				}
			});
			

			break;
		case TYPE_NORMAL:
			holder.name.setText(detaileBean.getNick_name());
			holder.time.setText(detaileBean.getPublishTime());
			// Unlike the forwarded branch, content is set without a visibility check, so empty
			// content leaves an empty text view in place.
			holder.content.setText(detaileBean.getContent());
			holder.textView_praisenum.setText(detaileBean.getPraiseNum());
			holder.textView_saynum.setText(detaileBean.getCommentNum());
			holder.textView_sharenum.setText(detaileBean.getRelayNum());
			if (detaileBean.getPhoto().contains("http:") || detaileBean.getPhoto().contains("https:")) {
				HttpImage.loadImage(detaileBean.getPhoto(), holder.userhead,
						context.getResources().getDrawable(R.drawable.perfect_person));
			} else {
				HttpImage.loadImage(NetUrl.IMAGE_URL + detaileBean.getPhoto(), holder.userhead,
						context.getResources().getDrawable(R.drawable.perfect_person));

			}
			// getImg must be non-null. With images, the overlay shows the total count and the
			// first image as thumbnail, e.g. 3 images show "3"; without images the overlay is
			// hidden.
			if(detaileBean.getImg().size()>0) {
				holder.fragmentlayout_image_num.setVisibility(View.VISIBLE);
				holder.totleimage.setText(""+detaileBean.getImg().size());
				LogUtil.e("image=1",detaileBean.getImg().get(0));
				// The same full-address rule as the avatar applies to the first image, with
				// MainApplication.longDefaultDrawable shown until it loads.
				if (detaileBean.getImg().get(0).contains("http:") || detaileBean.getImg().get(0).contains("https:")) {
					HttpImage.loadImage(detaileBean.getImg().get(0), holder.imageView,
							MainApplication.longDefaultDrawable);
				} else {
					HttpImage.loadImage(NetUrl.IMAGE_URL + detaileBean.getImg().get(0), holder.imageView,
							MainApplication.longDefaultDrawable);

				}
			}else{ holder.fragmentlayout_image_num.setVisibility(View.GONE);}
			// ---收藏
			if (detaileBean.getIsCollection().equals("0")) {
				holder.imageView_collection.setBackgroundResource(R.mipmap.xing);
				holder.textView_collectionnum.setText("收藏");

			} else {
				holder.imageView_collection.setBackgroundResource(R.drawable.collect_star);
				holder.textView_collectionnum.setText("已收藏");

			}
			// --点赞
			if (detaileBean.getIsPraise().equals("0")) {
				holder.imageView_praise.setBackgroundResource(R.mipmap.xin);
				holder.isornot_point.setText("点赞");

			} else {
				holder.imageView_praise.setBackgroundResource(R.drawable.my_like);
				holder.isornot_point.setText("已点赞");

			}
			holder.ll_addbiaoqian.removeAllViews();
			for (int i = 0; i < detaileBean.getTags().size(); i++) {
				CustomBiaoQian biaoQian = new CustomBiaoQian(context);
				biaoQian.setValue(detaileBean.getTags().get(i));
				holder.ll_addbiaoqian.addView(biaoQian);
			}

			holder.jumpcircleactivity.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.jumpCircleTextActivity(v, position - 1);
					}
				}
			});

			holder.userhead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.goUserNameActivity(v, position - 1);
					}
				}
			});
			holder.pointpraise.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.pointPraise(v, position - 1);
					}

				}
			});
			holder.saysay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.saySay(v, position - 1);
					}

				}
			});

			holder.share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.share(v, position - 1);
					}

				}
			});
			holder.collection.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.collection(v, position - 1);
					}

				}
			});

			holder.dustbin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.delete(v, position - 1);
					}

				}
			});

			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * One holder class serves both post layouts; fields a layout lacks stay null.
	 */
	static class ViewHolder {
		CircleImageView userhead;
		TextView name;
		TextView time;
		ImageView dustbin, add_pic;
		ImageView imageView;
		TextView content;
		LinearLayout pointpraise;
		ImageView imageView_praise;
		TextView textView_praisenum;
		TextView isornot_point;
		LinearLayout saysay;
		ImageView imageView_saysay;
		TextView textView_saynum;
		LinearLayout share;
		ImageView imageView_share;
		TextView textView_sharenum;
		LinearLayout collection;
		ImageView imageView_collection;
		TextView textView_collectionnum;
		LinearLayout ll_addbiaoqian;
		LinearLayout jumpcircleactivity;
		public TextView count_txt;
		FrameLayout fragmentlayout_image_num;
		TextView totleimage;
		public LinearLayout ll_forword_detail;
	}

	/**
	 * Every callback receives the tapped view and the list index (adapter position minus 1), so it
	 * can be used directly with the list passed to setArrayList.
	 */
	public interface OnItemActionListener{
		public void delete(View v, int position);
		
		public void collection(View v, int position);
		
		public void share(View v, int position);
		
		public void saySay(View v, int position);
		
		public void pointPraise(View v, int position);
		
		public void jumpCircleTextActivity(View v, int position);
		
		public void goUserNameActivity(View v, int position);
		
	}

	/**
	 * May stay null, in which case all row taps are ignored.
	 */
	public OnItemActionListener listener = null;

	public void setOnItemActionListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Called with the freshly inflated header view and position 0, once per inflation.
	 */
	public interface ShowHead {
		public void showHead(View convertView, int position);

	}

	public ShowHead showHead = null;

	public void setShowHead(ShowHead listener) {
		this.showHead = listener;
	}

}
