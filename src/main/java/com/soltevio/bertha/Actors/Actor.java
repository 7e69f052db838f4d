package com.soltevio.bertha.Actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.soltevio.bertha.Another.Gun;
import com.soltevio.bertha.Drawing.Drawer;
import com.soltevio.bertha.Locations.Door;
import com.soltevio.bertha.Units.Unit;
import com.soltevio.bertha.WorldRenderer;

public class Actor extends Unit {


	public int id; // 1 — hero
				// 2 — brian
	public WorldRenderer renderer;
	public boolean isRight; // направление;
	public Gun gun; //пушка
	
	//позиция для скольжения:
	public Vector3 point;
	public boolean pursue; // скольжение
	
	public int health; //жизни

	public Door curDoor; //текущая дверь
		
	public Drawer drawer;
	public float velX,velY; // для скольжения
	public float dx,dy,hypno,velocity; // аналог вельосити
	
	public float ratio; // для всяких фишек типа быстрой смены одежды и брызгов внутри тела.
	
	public boolean wasted; //если умер
	public boolean isAttack;
	public boolean isStay;
	public boolean isRun;
	public boolean isDown;
	public boolean isUp;
	public boolean isAlive; // жив ли персонаж

	public boolean stopMove; // состояние после смерти — запрет на движение перса.
		
	public Rectangle body; //обычный хит-бокс со всеми вытекающими
	public Rectangle rectBody; //доп. бокс для спец. задач, ценителям рекомендую использовать body.
	
	public boolean suicide; // для самоочищения пожирателя тел.
		
		//для Снейка:
	public boolean spining;
	public boolean spin;
	
	public float alpha; // для надсмертной интеграции. В смысле, когда начинает исчезать.
	
	public boolean cry; // для граса
	
	public boolean caught;
	
		//для Фли
	public boolean damage; // уведомление, которое отправляет Фли
	public boolean movingTV; // тв подлетает к фли 
	public boolean roped;
	public boolean bringBrian;
	 	 
		//для Брайна
	public boolean disposed;
		
	/**
	 * Every actor starts with id 1, facing right and visible. Subclasses overwrite id and gun
	 * after this call.
	 */
	public Actor(WorldRenderer renderer) {
		this.renderer = renderer;
		id = 1;
		point = new Vector3();
		this.isVisible = true;
		this.isRight = true;
		gun = new Gun(this);
		}
	 
	public void update(){
		pursue();
	}

	public void draw(SpriteBatch batch){
		
	}

	public void render(SpriteBatch batch){
		// Update runs before draw, so the frame draws the state of this tick.
		update();
		draw(batch);
	}
	
	/**
	 * Steps velocity*delta along the unit vector toward (midx, midy). For example, velocity 250
	 * and delta 0.016 moves about 4 units per call, whatever the remaining distance.
	 */
	public void moveTo(float midx, float midy, float delta) // тупо стремление к X,Y
	{
		isStay = false;
		isRun = true;
		dx = midx - pos.x;	
		dy = midy - pos.y;
		hypno = (float)(Math.sqrt(dx*dx+dy*dy));
		pos.x += (dx/hypno)*delta*velocity;
		pos.y += (dy/hypno)*delta*velocity;
	}
	
	public void pursue(){
		// Pursuit ends only once the hitbox pos contains the target point. Until then moveTo runs
		// on every update.
		if (pursue)
			{
				moveTo(point.x,point.y,renderer.delta);
				if (pos.contains(point.x, point.y))
					stopPur();
			}
	}
	
	public void startPur(){
		pursue = true;
		isStay=false;
		isRun=true;
		// Faces right only when the target is more than 20 units past the left edge of pos.
		// Anything closer counts as left.
		if (point.x>pos.x+20)
			isRight=true;
		else isRight=false;
	}
	
	public void stopPur(){
		pursue = false;
		isStay = true;
		isRun = false;
	}
	
	// для простоты использования:
	public void setRun(boolean run)
	{
		if (run)
		{
			isRun = true;
			isStay = false;
		}
		else
		{
			isRun = false;
			isStay = true;
		}
	}
		
	public void dispose()
	{
		
	}

	}
