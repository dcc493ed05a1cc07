/*
 * Shows a no-connection screen with a reconnect control. After the view is inflated and bound, the
 * fragment is injected to obtain the bus. A tap on reconnect posts a ReconnectEvent only when
 * NetworkUtils reports a network. Otherwise the tap does nothing. View bindings are cleared in
 * onDestroyView.
 */
package tv.valrafen.showfer.ui.fragements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import tv.valrafen.showfer.R;
import tv.valrafen.showfer.events.ReconnectEvent;
import tv.valrafen.showfer.network.NetworkUtils;

public class NoConnectFragment extends ShowferFragment {

        /**
         * This field hides the bus field inherited from ShowferFragment. The members injector
         * fills both fields.
         */
        @Inject Bus bus;
        @InjectView(R.id.reconnect) RelativeLayout reconnect;

        public static NoConnectFragment newInstance() {
                return new NoConnectFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
              View view = inflater.inflate(R.layout.fragment_no_connection, container, false);
              ButterKnife.inject(this, view);
                getShowferApp().getAppComponent().inject(this);
                return view;
        }

   @OnClick(R.id.reconnect)
   public void onClickReconnect() {
           // A tap while offline posts nothing, so the screen stays as it is.
           if(NetworkUtils.isNetworkAvailable(getActivity())) {
                bus.post(new ReconnectEvent());
           }
   }

        @Override
        public void onDestroyView() {
                super.onDestroyView();
                // Clears the bound view reference once the view is gone, so the fragment does not
                // keep it.
                ButterKnife.reset(this);
        }

}
