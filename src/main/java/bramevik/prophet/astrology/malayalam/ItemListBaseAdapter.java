/*
 * Feeds a ListView-style widget with rows that show an item's name, description, icon and
 * notification count. The item list is held in a static field, so creating any adapter replaces
 * the list that every instance reads. Rows whose item is marked invisible are collapsed to GONE
 * rather than removed, so they still count toward getCount.
 */
package bramevik.prophet.astrology.malayalam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class ItemListBaseAdapter extends BaseAdapter  {
	private static ArrayList<ItemDetails> itemDetailsrrayList;

	/**
	 * Icons are selected by the item's image number minus one, so image numbers run from 1 to 15.
	 * For example, number 1 gives ic_launcher and 3 gives text. Any number outside that range
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private final Integer[] imgid = {R.drawable.ic_launcher, R.drawable.match1, R.drawable.text, R.drawable.register,
			R.drawable.about, R.drawable.rasi_ch, R.mipmap.ic_sharing, R.drawable.earthclock, R.drawable.setting,
										R.drawable.saturn,R.drawable.hourglass, R.mipmap.ic_customer, R.mipmap.ic_astrologer, R.mipmap.ic_messaging, R.mipmap.ic_shoping };
	private final LayoutInflater l_Inflater;


	public ItemListBaseAdapter(Context context, ArrayList<ItemDetails> results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView reuses the ViewHolder stored in its tag, which skips the findViewById
	 * lookups. Every field is then reassigned, so no stale state carries over from the row it last
	 * showed.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.item_details_view,null);
			holder = new ViewHolder();
			holder.txt_itemName = (TextView) convertView.findViewById(R.id.name);
			holder.txt_itemDescription = (TextView) convertView.findViewById(R.id.cityState);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.photo);
			holder.txt_Notifications = (TextView) convertView.findViewById(R.id.notification_badge);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_itemName.setText(itemDetailsrrayList.get(position).getName());
		holder.txt_itemDescription.setText(itemDetailsrrayList.get(position).getItemDescription());
		holder.itemImage.setImageResource(imgid[itemDetailsrrayList.get(position).getImageNumber() - 1]);
		// The badge shows only for a count above zero, and "" + forces the int to be set as text
		// rather than treated as a resource id.
		if (itemDetailsrrayList.get(position).getNotifications()>0){
			holder.txt_Notifications.setVisibility(View.VISIBLE);
			holder.txt_Notifications.setText("" + itemDetailsrrayList.get(position).getNotifications());
		}
		else{
			holder.txt_Notifications.setVisibility(View.GONE);
		}

		if(itemDetailsrrayList.get(position).getIsVisible()){
			convertView.setVisibility(View.VISIBLE);
			holder.txt_itemName.setVisibility(View.VISIBLE);
			holder.itemImage.setVisibility(View.VISIBLE);
			holder.txt_itemDescription.setVisibility(View.VISIBLE);
		}
		else{
			// The row is hidden along with each child, and the badge is hidden again so an
			// invisible item never shows a count.
			convertView.setVisibility(View.GONE);
			holder.txt_itemName.setVisibility(View.GONE);
			holder.itemImage.setVisibility(View.GONE);
			holder.txt_itemDescription.setVisibility(View.GONE);
			holder.txt_Notifications.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView txt_itemName;
		TextView txt_itemDescription;
		ImageView itemImage;
		TextView txt_Notifications;
	}
}
