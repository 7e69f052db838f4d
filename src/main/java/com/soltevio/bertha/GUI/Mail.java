package com.soltevio.bertha.GUI;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The decree from the mailbox. Its text is part of the region, which GUI picks by language.
 */
public class Mail extends List {
    public GUI gui;
    public TextureRegion region;

    public Mail(GUI gui) {
        this.gui = gui;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region, getX(), getY());
    }
}
