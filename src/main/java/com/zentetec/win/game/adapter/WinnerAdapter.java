/*
 * Feeds a RecyclerView with winner rows, pairing each entry of the supplied names array with the
 * amount at the same index in a built-in amount list. Rows are inflated from item_winnner using
 * the activity as context. The holder looks up both text views once, and binding only replaces
 * their text, so RecyclerView can reuse a row for any position.
 */
package com.zentetec.win.game.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetec.win.game.R;
import com.zentetec.win.game.Ui.Ui_Home;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerHolder> {

    Ui_Home mainActivity;
    String []  names;
    /**
     * Amounts are matched to names by position, so names[i] is shown with amounts[i]; for example,
     * position 3 shows 2000.
     */
    String []  amounts=new String[]{"1000","1500","950","2000","2500","1800","1500","1000","1500","950","2000","2500","1800","1500","1000","1500","950","2000","2500","1800","1500","1000","1500","950","2000","2500","1800","1500","1000","1500","950","2000","2500","1800","1500","1000","1500","950","2000","2500","1800","1500","1000","1500","950","2000","2500","1800","1500","1000","1500","950"};

    public WinnerAdapter(Ui_Home mainActivity, String[] s) {
        this.mainActivity=mainActivity;
        this.names=s;
    }

    @NonNull
    @Override
    public WinnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false lets the row take the parent's layout
        // params, while RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(mainActivity).inflate(R.layout.item_winnner, parent, false);
        return new WinnerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull WinnerAdapter.WinnerHolder holder, int position) {
        Log.e("mystrAr1log", "strAr2  =- "+amounts.length);
        holder.tv_winner_name.setText(names[position]);
        holder.tv_winner_amt.setText("Today!! \uD83C\uDFC6 Win \uD83D\uDCB0"+amounts[position]+" & Withdraw Money.");

    }

    @Override
    public int getItemCount() {
        // The row count comes from the names array alone.
        return names.length;
    }

    public class WinnerHolder extends RecyclerView.ViewHolder {
        TextView tv_winner_name,tv_winner_amt;

        public WinnerHolder(@NonNull View itemView) {
            super(itemView);
            tv_winner_name = itemView.findViewById(R.id.tv_winner_name);
            tv_winner_amt = itemView.findViewById(R.id.tv_winner_amt);
        }
    }
}
