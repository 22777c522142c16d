package com.fensaria.frozen.yogurt.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Lists the 6 decoration categories in Game's order: cups, fruits, candies, cookies, spoons and
 * backgrounds. None of them is locked.
 */
public class DecoListAdapter extends BaseAdapter {

	private final Context mContext;

	class ViewHolder {
		public ImageView title;
		public ImageView lock;
	}

	public DecoListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// This count must match the position branches 0 to 5 in getView. A cell above 5 would
		// keep whatever images its recycled view last held.
		return 6;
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
		// Every branch sets both images, since a recycled view still carries the previous cell's
		// lock.
		if (position == 0) {
			holder.title.setImageResource(R.drawable.deco_cups);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 1) {
			holder.title.setImageResource(R.drawable.deco_fruits);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 2) {
			holder.title.setImageResource(R.drawable.deco_candies);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 3) {
			holder.title.setImageResource(R.drawable.deco_cookies);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 4) {
			holder.title.setImageResource(R.drawable.deco_spoons);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		if (position == 5) {
			holder.title.setImageResource(R.drawable.deco_backgrounds);
			holder.lock.setImageResource(android.R.color.transparent);
		}
		return convertView;
	}
}
