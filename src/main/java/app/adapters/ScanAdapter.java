/*
 * Lists Bluetooth LE devices found by a scan, one row per BleDevice in devices, showing its
 * address and name. It extends the raw RecyclerView.Adapter, so onBindViewHolder casts each holder
 * to ScanHolder, which onCreateViewHolder always creates. Tapping a row hands this adapter and the
 * position to ScanClickListener, which reads devices and listener back from here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import asn.ark.miband6.R;

import java.util.List;

import com.ficat.easyble.BleDevice;

public class ScanAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<BleDevice> devices;
    public ScanListener listener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ScanHolder scanHolder = (ScanHolder) holder;
        scanHolder.addressView.setText(devices.get(position).address);
        scanHolder.nameView.setText(devices.get(position).name);
        // The listener keeps the position from this bind, so devices must not be reordered or
        // shrunk until rows are rebound.
        scanHolder.boxLayout.setOnClickListener(new ScanClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_devices, parent, false);
        return new ScanHolder(itemView);
    }

    public ScanAdapter(Context context, List<BleDevice> devices, ScanListener listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Looks up the row's address, name and clickable box once per inflated row.
     */
    public class ScanHolder extends RecyclerView.ViewHolder {
        public TextView addressView;
        public TextView nameView;
        public RelativeLayout boxLayout;

        public ScanHolder(@NonNull View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.tv_address);
            nameView = itemView.findViewById(R.id.tv_name);
            boxLayout = itemView.findViewById(R.id.box);
        }
    }

    /**
     * Declares no methods. ScanClickListener casts it to
     * SingleWatchFaceActivity.DeviceScanListener, so any other implementation fails on click.
     */
    public interface ScanListener {
    }

}
