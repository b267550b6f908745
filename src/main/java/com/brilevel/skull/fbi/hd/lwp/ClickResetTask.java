package com.brilevel.skull.fbi.hd.lwp;

class ClickResetTask implements Runnable {
    final HomeClickListener listener;

    ClickResetTask(HomeClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        // Enables the home button again, 500 ms after a click.
        listener.home.homeButton.setEnabled(true);
    }
}
