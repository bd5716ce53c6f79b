/*
 * Shows the empty state of the user's own dynamics wall: a caption and a button whose text and
 * action depend on login state, either opening the post screen or the login screen. setLogined may
 * be called before the views exist; in that case it waits on RxBus for an InitedEvent, which
 * onViewCreated sends once the views are bound. Pull-to-refresh and a return from the send screen
 * both send DeleteDyanmcisEvent, which the hosting wall treats as a full reload, and that wall's
 * StopSwipeRefreshEvent ends the spinner.
 */
package com.solnelio.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnelio.R;
import com.solnelio.model.DeleteDyanmcisEvent;
import com.solnelio.model.StopSwipeRefreshEvent;
import com.solnelio.ui.SendDynamicsActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.util.RxBus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MyNoDynamicsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private TextView mTextView_sign;
    private Button mButton;
    private MainActivity mMainActivity;
    /**
     * Holds the stop-spinner listener and any pending setLogined listeners; they are cleared in
     * onDestroy.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * Becomes true in onViewCreated once the caption, button and refresh layout are bound;
     * setLogined checks it to decide whether to apply the state now or wait.
     */
    private boolean inited = false;
    private final int REQUEST_CODE = 9876;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    public boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_mydynamics, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextView_sign = (TextView) view.findViewById(R.id.person_page_textview);
        mButton = (Button) view.findViewById(R.id.person_page_button);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        Subscription subscribe = RxBus.getInstance().toObserverable().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // Sent by the hosting wall right after it starts a reload in answer to this
                // fragment's refresh.
                if (o instanceof StopSwipeRefreshEvent){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mSubscription.add(subscribe);
        inited = true;
        // Wakes any setLogined calls made before the views existed; without this event they would
        // never apply.
        if (RxBus.getInstance().hasObservers()) {
            RxBus.getInstance().send(new InitedEvent());
        }

    }


    public void setLogined(final boolean logined) {
        if (!inited) {
            // A one-slot holder, so the listener can remove its own subscription, which is known
            // only after subscribe returns.
            final Subscription[] pending = new Subscription[1];
            Subscription subscribe = RxBus.getInstance().toObserverable().subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    // Only act once this instance's views exist, and only once.
                    if (o instanceof InitedEvent && inited) {
                        // Removing the subscription from the CompositeSubscription also
                        // unsubscribes it, so this state is applied once. Every subscriber on the
                        // bus sees InitedEvent, so an instance whose views are not yet bound
                        // ignores one sent by another instance.
                        mSubscription.remove(pending[0]);

                        mTextView_sign.setText(logined ? getString(R.string.frands_waitfor_sun) : getString(R.string.gotologin_looksun));
                        mButton.setText(logined ? getString(R.string.Go_to_the_sun) : getString(R.string.go_to_the_login));
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (logined) {
                                    // Only the logged-in path expects a result, which
                                    // onActivityResult handles.
                                    startActivityForResult(new Intent(mMainActivity, SendDynamicsActivity.class), REQUEST_CODE);
                                } else {
                                    startActivity(new Intent(mMainActivity, LoginandRegisterActivity.class));
                                }
                            }
                        });
                    }


                }
            });
            pending[0] = subscribe;
            mSubscription.add(subscribe);
        }else{
            mTextView_sign.setText(logined ? getString(R.string.frands_waitfor_sun) : getString(R.string.gotologin_looksun));
            mButton.setText(logined ? getString(R.string.Go_to_the_sun) : getString(R.string.go_to_the_login));
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (logined) {
                        startActivityForResult(new Intent(mMainActivity, SendDynamicsActivity.class), REQUEST_CODE);
                    } else {
                        startActivity(new Intent(mMainActivity, LoginandRegisterActivity.class));
                    }
                }
            });
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the send screen, even a cancel, asks the wall to reload through
        // DeleteDyanmcisEvent.
        if (requestCode == REQUEST_CODE) {
            if (RxBus.getInstance().hasObservers()) {
                RxBus.getInstance().send(new DeleteDyanmcisEvent());
            }
        }

    }

    @Override
    public void onRefresh() {
        // The spinner keeps running until the wall answers with StopSwipeRefreshEvent.
        if (RxBus.getInstance().hasObservers()) {
            RxBus.getInstance().send(new DeleteDyanmcisEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.clear();
        }
    }

    public void showOrHideLoading(boolean flag){
        // Does nothing until onViewCreated has bound the refresh layout.
        if(mSwipeRefreshLayout == null){
            return;
        }
        mSwipeRefreshLayout.setRefreshing(flag);
    }

    /**
     * A marker sent on RxBus when an instance's views are ready.
     */
    class InitedEvent {

    }
}
