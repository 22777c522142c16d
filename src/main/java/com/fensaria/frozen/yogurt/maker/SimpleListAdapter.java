package com.fensaria.frozen.yogurt.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Lists the 9 flavours; Game maps position 0 to 8 to fruitvalue 1 to 9. Positions 0 to 3 are always
 * free; positions 4 to 8 show a lock until the "flavors" purchase is recorded.
 */
public class SimpleListAdapter extends BaseAdapter {

	private final Context mContext;
	private Game activity;

	class ViewHolder {
		public ImageView title;
		public ImageView lock;
	}

	public SimpleListAdapter(Context context) {
		mContext = context;
		// The Game instance is taken once here. Every bind asks it for the purchase state.
		activity = Game.getGameInstance();
	}

	@Override
	public int getCount() {
		// This count must match the position branches 0 to 8 in getView. A cell above 8 would
		// keep whatever images its recycled view last held.
		return 9;
	}

	@Override
	public Integer getItem(int position) {
		// The item is just the boxed position. No other data is kept per cell.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, which works because the list is fixed and never reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new cell is inflated with the parent for layout params but not attached, because the
		// list attaches it itself.
		if (convertView == null) {
			// View à otimizar.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_cupitem, parent, false);

			// Otimiza esta view para a classe ViewHolder.
			holder = new ViewHolder();

			// Vincula as depedências a classe ViewHolder.
			holder.title = convertView.findViewById(R.id.title);
			holder.lock = convertView.findViewById(R.id.lock);

			// Associa a classe ViewHolder para a nova view criada.
			convertView.setTag(holder);
		} else {
			// Se a view já foi alocada, reutiliza-a.
			holder = (ViewHolder) convertView.getTag();
		}
		// Drawable names here start at 1: position 0 shows flavors1. Every branch sets both images,
		// since a recycled view still carries the previous cell's lock.
		if (position == 0) {
			holder.title.setImageResource(R.drawable.flavors1);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 1) {
			holder.title.setImageResource(R.drawable.flavors2);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 2) {
			holder.title.setImageResource(R.drawable.flavors3);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 3) {
			holder.title.setImageResource(R.drawable.flavors4);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 4) {
			holder.title.setImageResource(R.drawable.flavors5);
			if (!activity.getPurchased("flavors")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);
			}
		}
		if (position == 5) {
			holder.title.setImageResource(R.drawable.flavors6);
			if (!activity.getPurchased("flavors")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);
			}
		}
		if (position == 6) {
			holder.title.setImageResource(R.drawable.flavors7);
			if (!activity.getPurchased("flavors")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);
			}
		}
		if (position == 7) {
			holder.title.setImageResource(R.drawable.flavors8);
			if (!activity.getPurchased("flavors")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);
			}
		}
		if (position == 8) {
			holder.title.setImageResource(R.drawable.flavors9);
			if (!activity.getPurchased("flavors")) {
				holder.lock.setImageResource(R.drawable.vg_privacy);
			} else {
				holder.lock.setImageResource(android.R.color.transparent);
			}
		}
		return convertView;
	}
}
