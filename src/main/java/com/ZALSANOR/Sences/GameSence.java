/*
 * Runs one level of a rope-swinging game as a cocos2d layer over a Box2D world. The constructor
 * builds the world, the level sprites, the ropes and the player, and welds the player in place
 * until the first release. Each frame, tick steps the physics, copies body poses onto sprites,
 * turns a recorded grab contact into a joint, scrolls the view and moves passed ropes ahead. Touch
 * state is shared with the contact listener: holding a touch arms grabbing, and releasing pushes
 * the player off the rope with a force chosen by head height. The run ends on a contact with a
 * RUNDER body, on touching the bird, or on passing a set distance, each followed by a delayed
 * scene change.
 */
package com.ZALSANOR.Sences;

import android.view.MotionEvent;

import com.ZALSANOR.GrabRope.G;
import com.ZALSANOR.GrabRope.R;
import com.ZALSANOR.Objects.Bird;
import com.ZALSANOR.Objects.BodyNode;
import com.ZALSANOR.Objects.ContactObject;
import com.ZALSANOR.Objects.PlayerObject;
import com.ZALSANOR.Objects.Wave;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameSence extends CCLayer
{
	CCSprite sun;
	CCSprite hall;
	/**
	 * Three scenery sprites that background_process moves ahead of the player once they fall half
	 * a screen behind.
	 */
	CCSprite[] wood = new CCSprite[3];
	CCLabel mCurScore;
	CCSprite mCurScoreSp;
	CCLabel mHighScore;
	CCSprite mHighScoreSp;
	
	CCSprite background;
	CCNode m_background;
    float bird_step;
    /**
     * Count of rope placements so far. move_sasul puts each moved rope 0.7 screen widths further
     * right; createRope starts it at 3 because three ropes are already placed.
     */
    int rope_number;
    
    /**
     * Grabbed rope link (A) and player body (B), stored by set_realcontact from beginContact and
     * turned into rim_join by tick. They are cleared when the player lets go.
     */
    BodyNode contactA;
    BodyNode contactB;
    
    CCMenu m_backbutton;
    
    PlayerObject m_player;
    
    Bird m_bird;
    
    Wave m_wave;
    
    int real_score;
    /**
     * Pixel position of the torso at start; time_counter measures the score from it.
     */
    CGPoint player_firstpos;
    
    /**
     * True while a finger is down (auto_action also sets it). The contact listener reads it to arm
     * grabbing and to switch rope contacts off.
     */
    boolean touch_status;
    boolean gameover;
    boolean gamestart;
    /**
     * True until the first launch. While set, the player is still welded, and a release does not
     * destroy rim_join.
     */
    boolean first;
    boolean second;
    boolean player_hang;
    /**
     * Set inside beginContact and handled on the next tick, so the push is applied after the step
     * rather than inside the callback.
     */
    boolean player_and_timpan_hit;
    
    boolean realcontact;
    boolean player_velocity_limit;
    boolean player_bird_hit;
    
    // Box2D variables
    World world;
    
    /**
     * Wraps a new layer in a scene for CCDirector to show.
     */
    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        scene.addChild(new GameSence());
        return scene;
    }
    
    /**
     * Order matters: real_init creates m_player before player_firstpos reads it, and it creates
     * mRope before Apply_Rope_Force uses it. Because m_background is added after real_init, the
     * player, ropes and bumpers draw above the sprites added there at the same z-order.
     */
    public GameSence()
    {
        // Without this flag the ccTouches callbacks are not delivered.
        super.isTouchEnabled_ = true;
        real_score = 0;
        gameover = false;
        gamestart = false;
        first = true;
        second = false;
        player_hang = true;
        realcontact = false;
        player_velocity_limit = false;
        player_bird_hit = false;
        m_background = CCNode.node();
        real_init();
        player_firstpos = G.toPixel(m_player.m_body.body.getWorldCenter());
        this.addChild(m_background);
        Apply_Rope_Force();
    }
    
    /**
     * Creates the world first, because init_add_level_object, the bumpers and the welds all create
     * bodies in it. highscore_process must run after mHighScore exists, and tick is scheduled
     * last.
     */
    public void real_init()
    {
    	G.playSound(R.raw.main_background_sound);

        // Create a Vector2 object to represent the direction of gravity
        Vector2 gravity = new Vector2();
        gravity.set(0.0f, -11.0f);

        // Create a new world, giving the gravity vector and a boolean indicating whether or not physics objects can sleep (usually true)
        world = new World(gravity, true);
        
        // Continuous collision keeps fast bodies from passing through thin ones between steps.
        world.setContinuousPhysics(true);
        
        init_add_level_object(G._location);
        
        // Box2D locks the world during these callbacks, so they only set flags and call
        // set_realcontact. Joints are created later in tick.
        world.setContactListener(new ContactListener(){
        	GameSence gameScene = GameSence.this;
			@Override
			public void beginContact(Contact contact) {
        		// Each colliding body must carry a BodyNode as user data, because the casts and
        		// m_object reads below depend on it.
        		Body bodyA = contact.getFixtureA().getBody();        		
        		Body bodyB = contact.getFixtureB().getBody();
        		
        		BodyNode actorA = (BodyNode)bodyA.getUserData();
        		BodyNode actorB = (BodyNode)bodyB.getUserData();  
        		if(!gameScene.gameover)
        		{
	        		// Fixture order in a contact is not fixed, so this pair is tested both ways.
	        		if(actorA.m_object==BodyNode.BODY_NONE&&actorB.m_object==BodyNode.RUNDER || actorA.m_object==BodyNode.RUNDER&&actorB.m_object==BodyNode.BODY_NONE)
	        		{
	        			// Gameover_go must run before the flag is set, because it does nothing
	        			// once gameover is already true.
	        			gameScene.Gameover_go();
	        			gameScene.gameover = true;
	        		}
	        		else
	        		if(actorA.m_object==BodyNode.BODY_NONE&&actorB.m_object==BodyNode.TIMPAN || actorA.m_object==BodyNode.TIMPAN&&actorB.m_object==BodyNode.BODY_NONE)
	        		{
	        			gameScene.player_and_timpan_hit = true;
	        		}
	        		else
	        			if(gameScene.gamestart && actorA.m_object==BodyNode.SASASUL && actorB.m_object==BodyNode.BODY && gameScene.touch_status)
	        			{	
	        				gameScene.set_realcontact(true, actorA, actorB);
	        			}
        		}      		
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
			
			// preSolve runs each step for touching pairs, and setEnabled here affects only the
			// current step. Only fixture A's type is checked.
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
        		Body bodyA = contact.getFixtureA().getBody();
        		
        		BodyNode actorA = (BodyNode)bodyA.getUserData();
	    		    		
	    		// While a touch is held, SASASUL contacts are turned off, and BODY and BODY_NONE
	    		// are forced on. When no touch is held, SASASUL and STOP are turned off.
	    		if(gameScene.touch_status)
	    		{
	    			if(actorA.m_object==BodyNode.SASASUL)
	    			{
	    				contact.setEnabled(false);
	    			}
	    			if(actorA.m_object==BodyNode.BODY ||
	    			   actorA.m_object==BodyNode.BODY_NONE)
	    			{
	    				contact.setEnabled(true);
	    			}
	    		}
	    		else
	    		{
	    			if(actorA.m_object==BodyNode.SASASUL||actorA.m_object==BodyNode.STOP)
	    				contact.setEnabled(false);
	    		}
			}
		       });
        
        // Both labels start at 0; highscore_process later replaces the high-score text.
        mCurScore = CCLabel.makeLabel(String.format("%d", real_score),
        		CGSize.make(60f,60f),
        		CCLabel.TextAlignment.RIGHT,
        		G._getFont("Imagica"),
        		24);
        G.setScale(mCurScore);
        mCurScore.setPosition(G._getX(420), G._getY(260));
        
        mCurScoreSp = CCSprite.sprite(G._getImg("score"));
        G.setScale(mCurScoreSp);
        mCurScoreSp.setPosition(G._getX(360), G._getY(280));

        mHighScore = CCLabel.makeLabel(String.format("%d", real_score),
        		CGSize.make(60f,60f),
        		CCLabel.TextAlignment.RIGHT,
        		G._getFont("Imagica"),
        		24);
        G.setScale(mHighScore);
        mHighScore.setPosition(G.WIN_W*1.75f/2, G._getY(230));

        mHighScoreSp = CCSprite.sprite(G._getImg("hscore"));
        G.setScale(mHighScoreSp);
        mHighScoreSp.setPosition(G.WIN_W*1.42f/2, G._getY(250));
        
        this.addChild(mCurScore);
        this.addChild(mCurScoreSp);
        this.addChild(mHighScore);
        this.addChild(mHighScoreSp);
        
        mCurScore.setColor(ccColor3B.ccRED);
        mHighScore.setColor(ccColor3B.ccRED);

        // Bottom
        ContactObject.bumper(world, CGPoint.getZero(), G._getImg("Realunder"));
        
        CGPoint player_pos = G.toPixel(m_player.m_head.body.getWorldCenter());
        
        // Three stop bumpers are placed on the head and on each lower leg and welded to them,
        // which pins the player until player_joint_destroy runs.
        stop_point = ContactObject.bumper(world, player_pos, G._getImg("stop"));
        
        addChild(stop_point);
        
        // One definition is reused: each initialize overwrites it before its createJoint call.
        WeldJointDef join = new WeldJointDef();
        
        // The anchor sits at the head's own center, so the weld keeps the current relative pose.
        join.initialize(m_player.m_head.body, stop_point.body, m_player.m_head.body.getWorldCenter());
        
        player_join = m_player.m_head.body.getWorld().createJoint(join);
        
        player_pos = G.toPixel(m_player.m_left_down_leg.body.getWorldCenter());
        
        stop_point1 = ContactObject.bumper(world, player_pos, G._getImg("stop"));
        
        addChild(stop_point1);
        
        join.initialize(m_player.m_left_down_leg.body, stop_point1.body, m_player.m_left_down_leg.body.getWorldCenter());
        
        player_join1 = m_player.m_left_down_leg.body.getWorld().createJoint(join);

        player_pos = G.toPixel(m_player.m_right_down_leg.body.getWorldCenter());
        
        stop_point2 = ContactObject.bumper(world, player_pos, G._getImg("stop"));
        
        addChild(stop_point2);
        
        join.initialize(m_player.m_right_down_leg.body, stop_point2.body, m_player.m_right_down_leg.body.getWorldCenter());
        
        player_join2 = m_player.m_right_down_leg.body.getWorld().createJoint(join);
        
        Add_tim_pan();
        
        hall = CCSprite.sprite(G._getImg("hall"));
        G.setScale(hall);
        hall.setPosition(G.WIN_W/20, G.WIN_H/5);
        this.addChild(hall);
        
        highscore_process();
        
        this.schedule("tick");
    }

    /**
     * Called by name from the menu item created in init_add_level_object, so renaming it breaks
     * the button.
     */
    public void backbutton_action(Object Sender)
    {
    	G.playEffect(R.raw.button_click);
    	G.playSound(R.raw.mainmenu_sound);
    	CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, ChooseLocationSence.scene()));
    }
    
    /**
     * Releases the three welds, then moves the stop bumpers to the world origin so they no longer
     * sit on the player.
     */
    public void player_joint_destroy()
    {
    	m_player.m_head.body.getWorld().destroyJoint(player_join);
        m_player.m_left_down_leg.body.getWorld().destroyJoint(player_join1);
        m_player.m_right_down_leg.body.getWorld().destroyJoint(player_join2);
        Vector2 repos = new Vector2(0,0);
        
        stop_point.body.setTransform(repos, 0);
        stop_point1.body.setTransform(repos, 0);
        stop_point2.body.setTransform(repos, 0);
        // The layer of player, ropes and bumpers shrinks to 0.6 over 1.5 s. The move that follows
        // targets the position captured now, so it only holds for 0.5 s. The 0.6 factor in
        // background_process matches this scale.
        CCScaleTo largescaleTo = CCScaleTo.action(1.5f, 0.6f, 0.6f);
        CCMoveTo smallscaleTo = CCMoveTo.action(0.5f, CGPoint.ccp(m_background.getPosition().x, m_background.getPosition().y));
        CCSequence seqAction = CCSequence.actions(largescaleTo, smallscaleTo);
        m_background.runAction(seqAction);
    }
    
	/**
	 * Moves a rope ahead once its top link is more than 0.8 screen widths behind the torso. Each
	 * link keeps its y and is placed at WIN_W*(stepX + 0.7*rope_number) with angle 0. Example with
	 * rope_number 3 and an even rope index: link 0 goes to 2.8 WIN_W and link 1 to 2.78 WIN_W, so
	 * the moved rope leans. rope_number then becomes 4.
	 */
	public void move_sasul()
	{
		CGPoint player_pos = G.toPixel(m_player.m_body.body.getWorldCenter());
		
		float stepX = 0.7f;
		
		for(int i = 0; i<this.mRope.length; i++)
		{	
			if(G.toPixel(mRope[i][0].body.getWorldCenter()).x < player_pos.x-G.WIN_W*0.8f)
			{
				for(int j = 0; j<mRope[i].length; j++)
				{
					CGPoint pos = G.toPixel(mRope[i][j].body.getWorldCenter());
					pos.x = (float) (G.WIN_W*(stepX + 0.7*rope_number));
					Vector2 vec = G.toMetor(pos);
					mRope[i][j].body.setTransform(vec, 0);
					stepX = i%2==0 ? stepX-0.02f : stepX+0.02f;
				}
				rope_number++;
			}
		}
	}
	
    /**
     * location only decides whether the bird is created, which happens at 2. The ropes are created
     * before the player, and the wave is added at z 20 so it draws above the other children.
     */
    public void init_add_level_object(int location)
    {
        // background sprites
    	background = CCSprite.sprite(G._getImg("back"));
        G.setScale(background);
        background.setPosition(G.WIN_W/2, G.WIN_H/2);
        this.addChild(background);
        
    	sun = CCSprite.sprite(G._getImg("sun"));
        G.setScale(sun, false);
        sun.setPosition(G.WIN_W*1.5f/2, G.WIN_H*1.4f/2);
        this.addChild(sun);
        // The sun turns a full circle every 5 s, repeating for the whole level.
        CCRotateBy rotateby = CCRotateBy.action(5.0f, 360.0f);
        CCRepeatForever forever = CCRepeatForever.action(rotateby);
        sun.runAction(forever);
        
        wood[0] = CCSprite.sprite(G._getImg("wood1"));
        wood[0].setPosition(0, G.WIN_H*1.3f/2);
        wood[0].setScaleX(G._scaleX);
        // The wood strips are stretched vertically to 1.7 times the global y scale.
        wood[0].setScaleY(G._scaleY*1.7f);
        this.addChild(wood[0]);
        wood[1] = CCSprite.sprite(G._getImg("wood2"));
        wood[1].setPosition(G.WIN_W*1.2f/2, G.WIN_H*1.3f/2);
        wood[1].setScaleX(G._scaleX);
        wood[1].setScaleY(G._scaleY*1.7f);
        this.addChild(wood[1]);
        wood[2] = CCSprite.sprite(G._getImg("wood3"));
        wood[2].setPosition(G.WIN_W, G.WIN_H*1.3f/2);
        wood[2].setScaleX(G._scaleX);
        wood[2].setScaleY(G._scaleY*1.7f);
        this.addChild(wood[2]);
        
        CCMenuItemImage backbuttonitem = CCMenuItemImage.item(
        		G._getImg("2-n"), G._getImg("2-d"),this,"backbutton_action");
        G.setScale(backbuttonitem);
        m_backbutton = CCMenu.menu(backbuttonitem);
        m_backbutton.setPosition(G.WIN_W*0.2f/2, G.WIN_H*1.75f/2);
        this.addChild(m_backbutton);
        
        this.createRope();
        
        CGPoint player_pos = CGPoint.ccp(G._getX(50), G._getY(200));
        m_player = PlayerObject.playerObject(world, player_pos);
        // The player goes under m_background so it follows that node's zoom.
        m_background.addChild(m_player);
        
        m_wave = Wave.Wave_Fun();
        m_wave.setPosition(G.WIN_W/2, G.WIN_H*1.3f/20);
        this.addChild(m_wave, 20);
                
        if(location == 2)
        {
        	m_bird = Bird.Bird_Fun();
        	m_bird.setPosition(G.WIN_W*1.5f, G.WIN_H/2);
        	this.addChild(m_bird);
        }
    }
    
    /**
     * Applies no physical force. It moves the bottom link of each rope by (30, 30) world units, or
     * by (-30, 30) when i % 3 is 2, which is rope 2 here, so the ropes do not start at rest. The
     * joint constraints then pull the link back toward the chain.
     */
    public void Apply_Rope_Force()
	{
		float forceX = 30;
		float forceY = 30;
		Vector2 force = new Vector2(forceX,forceY);
		Vector2 force1 = new Vector2(-forceX,forceY);
		for(int i = 0; i<mRope.length; i++)
		{
			mRope[i][mRope[i].length-1].body.setTransform(mRope[i][mRope[i].length-1].body.getWorldCenter().add((i%3)==2 ? force1 : force),0);
		}
	}
    
    /**
     * Places 45 tim bumpers at a quarter of the screen height, spaced half a screen width apart
     * (0.75 at location 2). The first one is one step past the right edge. Example with WIN_W 480:
     * the first is at x 720 and the last at 11280.
     */
    public void Add_tim_pan()
    {
    	float step = G.WIN_W/2;
    	if(G._location == 2)
    		step = step*1.5f;
    	CGPoint pos = CGPoint.ccp(G.WIN_W, G.WIN_H/4);
    	for(int i = 0; i<45; i++)
    	{
    		pos.x += step;
    		ContactObject cho = ContactObject.bumper(world, pos, G._getImg("tim"));
    		m_background.addChild(cho);
    	}
    }
    
    /**
     * Three ropes of 16 bodies each. Index 0 is the top stop anchor and indices 1 to 15 are the
     * sesasul links.
     */
    ContactObject [][] mRope = new ContactObject[3][16];
    /**
     * Ropes start at x 0.85, 1.4 and 2.1 screen widths and at twice the screen height. Each link
     * sits _getY(32) pixels below the previous one and is hinged half a world unit above its own
     * center. With collideConnected false, neighbouring links do not collide.
     */
    public void createRope()
    {
        for(int i = 0; i<this.mRope.length; i++)
    	{
    		float xpos;
    		if(i == 0)
    			xpos = G.WIN_W*0.85f;
    		else
    			xpos = G.WIN_W*0.7f*(i+1);
    		CGPoint object_pos = CGPoint.ccp(xpos, G.WIN_H*2);
    		float pxlDeltaY = G._getY(32);
    		float wldDeltaY = 0.5f;
    		Vector2 step = new Vector2(0,wldDeltaY);
    		mRope[i][0] = ContactObject.bumper(world, object_pos, G._getImg("stop"));
    		m_background.addChild(mRope[i][0]);
    		for(int j = 1; j<mRope[i].length; j++)
    		{
    			object_pos.y -= pxlDeltaY;
    			mRope[i][j] = ContactObject.bumper(world, object_pos, G._getImg("sesasul"));
    			m_background.addChild(mRope[i][j]);
    			RevoluteJointDef jointDef = new RevoluteJointDef();
    			jointDef.collideConnected = false;
    			jointDef.initialize(mRope[i][j-1].body, mRope[i][j].body, mRope[i][j].body.getWorldCenter().add(step));
    			world.createJoint(jointDef);
    		}
    	}
        rope_number = this.mRope.length;
    }
    
    /**
     * Joint that hangs the player from a rope. While it is non-null the player is holding on, and
     * a release destroys it.
     */
    Joint rim_join;
    Joint player_join;
    Joint player_join1;
    Joint player_join2;
    Joint player_join3;
    Joint player_join4;
    Joint player_rope_join;
    ContactObject stop_point;
    ContactObject stop_point1;
    ContactObject stop_point2;
    ContactObject stop_point3;
    ContactObject stop_point4;
    
    /**
     * Scheduled 0.01 s after the first release, it unschedules itself so it runs only once. It
     * frees the welds, arms grabbing through touch_status, and pushes the torso by (100, 200) and
     * the arms and upper legs by (60, 80). Box2D clears applied forces after each step, so this is
     * a single-step push.
     */
    public void auto_action(float Delta)
    {
    	this.unschedule("auto_action");
    	touch_status = true;
    	player_joint_destroy();
    	if(rim_join!=null||first)
    	{
    		Vector2 force = new Vector2(100f,200f);  
        	Vector2 force1 = new Vector2(60f,80f);
        	if(first)
        	{
        		first = false;
        	}
        	else
        	{
        		contactB.body.getWorld().destroyJoint(rim_join);
        	}
        	rim_join = null;
        	contactA = null;
        	contactB = null;
    		realcontact = false;
    		m_player.m_right_down_arm.body.applyForce(force1,
            		m_player.m_right_down_arm.body.getWorldCenter(), true);
    		m_player.m_left_down_arm.body.applyForce(force1,
    				m_player.m_left_down_arm.body.getWorldCenter(), true);
    		m_player.m_left_up_leg.body.applyForce(force1,
    				m_player.m_left_up_leg.body.getWorldCenter(), true);
    		m_player.m_right_up_leg.body.applyForce(force1,
    				m_player.m_right_up_leg.body.getWorldCenter(), true);
    		m_player.m_body.body.applyForce(force,
    				m_player.m_body.body.getWorldCenter(), true);
    		
    		G.playEffect(R.raw.fly);
    	}
    	first = false;
    }
    
    /**
     * Runs only between a release and the next touch. The score is the torso's pixel travel from
     * the start, divided by 10*_scaleX. Example: 500 px at scale 1 gives 50. The score is negative
     * if the torso is left of its start.
     */
    public void time_counter(float Delta)
    {
    	if(gameover == true)
    	{
    		unschedule("time_counter");
    	}
    	CGPoint pos = G.toPixel(m_player.m_body.body.getWorldCenter());
    	real_score = (int) ((pos.x-player_firstpos.x)/(10*G._scaleX));
    	mCurScore.setString(String.format("%d", real_score));
    }
    
    /**
     * Box2D angles are counter-clockwise radians, while cocos2d rotation is in clockwise degrees,
     * hence the negated conversion.
     */
    public void tick(float dt)
    {
        // Eight velocity iterations and one position iteration per step.
        world.step(dt, 8, 1);
        
        Array<Body> bodies = new Array<Body>();
        world.getBodies(bodies);
        for (Iterator<Body> i = bodies.iterator(); i.hasNext();)
        {
            Body b = i.next();

            Object userData = b.getUserData();

            if(userData != null && userData instanceof BodyNode)
            {
                BodyNode myActor = (BodyNode)userData;

                if (myActor.sprite != null)
                {
                    myActor.setPosition(G.toPixel(b.getPosition()));
                    myActor.setRotation(-ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));
                }
            }
        }

        // The grab joint is built here because the world is locked inside beginContact. The
        // rim_join == null check keeps it to one joint.
        if(realcontact == true && touch_status == true && rim_join == null)
        {
        	RevoluteJointDef joint = new RevoluteJointDef();
        	joint.initialize(contactA.body, contactB.body, contactA.body.getWorldCenter());
        	// These lines override the anchors from initialize: the link's center is pinned to a
        	// point 0.16 units below the player body's origin, in that body's local frame.
        	joint.localAnchorA.set(0, 0);
        	joint.localAnchorB.set(0, -0.16f);
        	rim_join = contactB.body.getWorld().createJoint(joint);
        }
        
        background_process();
        
        if(first==false && gamestart == false)
        {
        	player_joint_destroy();
        }
        
        if(player_and_timpan_hit==true)
        {
        	player_and_tim_hit_force();
        	player_and_timpan_hit = false;
        }
        
        move_sasul();
    }
    
    /**
     * Holding a touch pauses the score and lets the next rope contact become a grab.
     */
    @Override
    public boolean ccTouchesBegan(MotionEvent event)
    {
    	touch_status = true;
    	unschedule("time_counter");

        return true;
    }
    
    
    /**
     * Score updates resume even after game over, and time_counter then unschedules itself. The
     * first release only starts the game, and auto_action does the launch.
     */
    @Override
    public boolean ccTouchesEnded(MotionEvent event)
    {
    	touch_status = false;
    	schedule("time_counter");
    	
    	if(gameover)return false;
    	
    	if(!gamestart)
    	{
    		gamestart = true;
    		schedule("auto_action", 0.01f);
    		return true;
    	}

    	Vector2 force = null;
    	Vector2 force1 = null;
    	
    	// A lower head gets a larger push. Screens shorter than DEFAULT_H get a smaller upward part
    	// in the lower bands.
    	CGPoint rpos = G.toPixel(m_player.m_head.body.getWorldCenter());
    	if(rpos.y > G.WIN_H*1.7f)
    	{
    		force = new Vector2(10f,10f);
    		force1 = new Vector2(10f,10f);
    	}
    	if(rpos.y > G.WIN_H*1.65f && rpos.y < G.WIN_H*1.7f)
    	{
    		force = new Vector2(15f,15f);  
        	force1 = new Vector2(15f,15f);
    	}
    	if(rpos.y > G.WIN_H*1.5f && rpos.y < G.WIN_H*1.65f)
    	{
    		force = new Vector2(25f,25f);  
        	force1 = new Vector2(25f,25f);
    	}
    	if(rpos.y > G.WIN_H*1.3f && rpos.y < G.WIN_H*1.5f)
    	{
    		force = new Vector2(30f,G.WIN_H<G.DEFAULT_H?35:50);  
    		force1 = new Vector2(30f,30f);
    	}
    	if(rpos.y > G.WIN_H*1.1f && rpos.y < G.WIN_H*1.3f)
    	{
    		force = new Vector2(45f,G.WIN_H<G.DEFAULT_H?60:100);  
    		force1 = new Vector2(30f,30f);
    	}
    	if(rpos.y < G.WIN_H*1.1f)
    	{
    		force = new Vector2(60f,G.WIN_H<G.DEFAULT_H?100:150);  
    		force1 = new Vector2(30f,30f);
    	}
    	// Releasing while not hanging from a rope pushes nothing. Clearing the contact fields
    	// keeps tick from rebuilding the joint until a new grab is recorded.
    	if(rim_join!=null||first)
        {
        	if(first)
        	{
        		first = false;
        	}
        	else
        	{
        		contactB.body.getWorld().destroyJoint(rim_join);
        	}
	    	rim_join = null;
	    	this.contactA = null;
	    	this.contactB = null;
	    	this.realcontact = false;
        	m_player.m_right_down_arm.body.applyForce(force1,
        			m_player.m_right_down_arm.body.getWorldCenter(), true);
        	m_player.m_left_down_arm.body.applyForce(force1,
        			m_player.m_left_down_arm.body.getWorldCenter(), true);
        	m_player.m_left_up_leg.body.applyForce(force1,
        			m_player.m_left_up_leg.body.getWorldCenter(), true);
        	m_player.m_right_up_leg.body.applyForce(force1,
        			m_player.m_right_up_leg.body.getWorldCenter(), true);
        	m_player.m_body.body.applyForce(force,
        			m_player.m_body.body.getWorldCenter(), true);
        	
        	G.playEffect(R.raw.fly);
        }
    	
    	player_hang = false;
    	

    	return true;
    }
    
    /**
     * Treats the sprite's position as its center and uses its unscaled content size. Points
     * exactly on an edge count as outside.
     */
    public boolean isInRect(CCSprite reobject, float x, float y)
    {
    	if(reobject.getPosition().x-reobject.getContentSize().width/2 < x && 
    			 reobject.getPosition().x+reobject.getContentSize().width/2 > x
    			&&
    			 reobject.getPosition().y-reobject.getContentSize().height/2 < y && 
    			 reobject.getPosition().y+reobject.getContentSize().height/2 > y)
    	{
    		return true;
    	}
    	else
    		return false;
    }
    
    /**
     * Every one of the twelve player bodies gets the same upward push of (0, 25) for one step when
     * any part hits a TIMPAN body.
     */
    public void player_and_tim_hit_force()
    {
    	Vector2 force = new Vector2(0,25f);  
    	m_player.m_right_down_arm.body.applyForce(force,
    			m_player.m_right_down_arm.body.getWorldCenter(), true);
    	m_player.m_left_down_arm.body.applyForce(force,
    			m_player.m_left_down_arm.body.getWorldCenter(), true);
    	m_player.m_right_up_arm.body.applyForce(force,
    			m_player.m_right_up_arm.body.getWorldCenter(), true);
    	m_player.m_left_up_arm.body.applyForce(force,
    			m_player.m_left_up_arm.body.getWorldCenter(), true);
    	m_player.m_right_middle_leg.body.applyForce(force,
    			m_player.m_right_middle_leg.body.getWorldCenter(), true);
    	m_player.m_left_middle_leg.body.applyForce(force,
    			m_player.m_left_middle_leg.body.getWorldCenter(), true);
    	m_player.m_right_down_leg.body.applyForce(force,
    			m_player.m_right_down_leg.body.getWorldCenter(), true);
    	m_player.m_left_down_leg.body.applyForce(force,
    			m_player.m_left_down_leg.body.getWorldCenter(), true);
    	m_player.m_right_up_leg.body.applyForce(force,
    			m_player.m_right_up_leg.body.getWorldCenter(), true);
    	m_player.m_left_up_leg.body.applyForce(force,
    			m_player.m_left_up_leg.body.getWorldCenter(), true);
    	m_player.m_body.body.applyForce(force,
    			m_player.m_body.body.getWorldCenter(), true);
    	m_player.m_head.body.applyForce(force,
    			m_player.m_head.body.getWorldCenter(), true);
    	G.playEffect(R.raw.timpan);
    }
    
    /**
     * The torso's pixel position is scaled by 0.6 to match the zoomed m_background. The view does
     * not scroll until that value passes WIN_W/10, and past 10 WIN_W the level is cleared once,
     * guarded by gameover.
     */
    public void background_process()
    {
    	CGPoint player_pos = CGPoint.ccpMult(G.toPixel(m_player.m_body.body.getWorldCenter()), 0.6f);
    	
    	if(player_pos.x < G.WIN_W/10)
    	{
    		return;
    	}
    	if(player_pos.x > G.WIN_W*10)
    	{
    		if(!gameover)
    		{
    			gameover = true;
    			Gameclear_go();
    		}
    		return;
    	}
    	if(player_pos.x > G.WIN_W*10)
    		return;
    	
    	// The layer moves left by p - WIN_W/4, where p is the scaled x plus 50. Sprites placed at
    	// p plus an offset then stay put on screen. Example: the background at p + WIN_W/4 always
    	// shows at WIN_W/2.
    	player_pos.x += 50;
    	player_pos.y = 0;
    	setPosition(-player_pos.x+G.WIN_W/4, player_pos.y);
    	
    	background.setPosition(player_pos.x+G.WIN_W/4, background.getPosition().y); 
    	m_wave.setPosition(player_pos.x+G.WIN_W/4, m_wave.getPosition().y);
    	sun.setPosition(player_pos.x+G.WIN_W*1.2f/2, sun.getPosition().y);
    	
    	m_backbutton.setPosition(player_pos.x-G.WIN_W/8, m_backbutton.getPosition().y); 

    	mCurScoreSp.setPosition(player_pos.x+G.WIN_W*1.5f/2-G.WIN_W/4, mCurScoreSp.getPosition().y);
    	mCurScore.setPosition(player_pos.x+G.WIN_W*1.75f/2-G.WIN_W/4, mCurScore.getPosition().y);
    	mHighScoreSp.setPosition(player_pos.x+G.WIN_W*1.43f/2-G.WIN_W/4, mHighScoreSp.getPosition().y);
    	mHighScore.setPosition(player_pos.x+G.WIN_W*1.75f/2-G.WIN_W/4, mHighScore.getPosition().y);
    	
    	for(int i = 0; i<3; i++)
    	{
    		// A wood strip more than half a screen behind p jumps to 1.3 screen widths ahead of
    		// it.
    		if(wood[i].getPosition().x < player_pos.x-G.WIN_W/2)
    		{
    			wood[i].setPosition(player_pos.x+G.WIN_W*1.3f, wood[i].getPosition().y);
    		}
    	}
    	
    	// Any of the twelve player parts, scaled by 0.6 into layer coordinates, inside the bird's
    	// box ends the run. The first hit returns before the bird moves again.
    	if(G._location == 2)
    	{
    		CGPoint pos = CGPoint.ccpMult(G.toPixel(m_player.m_head.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_body.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_left_up_arm.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_left_down_arm.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_right_up_arm.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_right_down_arm.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_left_up_leg.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_left_middle_leg.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_left_down_leg.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_right_up_leg.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_right_middle_leg.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		pos = CGPoint.ccpMult(G.toPixel(m_player.m_right_down_leg.body.getWorldCenter()), 0.6f);
    		if(isInRect(m_bird, pos.x, pos.y))
    		{
    			player_bird_hit = true;
    			Gameover_go();
    		    return;
    		}
    		
    		if(player_bird_hit)
    			return;
    		
    		float bird_posx = m_bird.getPosition().x;
    		if(bird_posx < player_pos.x - G.WIN_W/3)
    		{
    			// The bird reappears one screen ahead at a random height from WIN_H/3 to 5/6
    			// WIN_H. Example: with WIN_H 320 that is about 107 to 267.
    			float step = G.WIN_H/3+ccMacros.CCRANDOM_0_1()*G.WIN_H/2;
            	m_bird.setPosition(player_pos.x+G.WIN_W, step);
    		}
    		else
    		{
    			float current_bird_posx = m_bird.getPosition().x;
        		current_bird_posx -= G._getX(1.5f);
    			m_bird.setPosition(current_bird_posx, m_bird.getPosition().y);
    		}
    	}
    	
    	// Damping uses the same height bands as the release push: the higher the head, the more
    	// damping, from 1.5 above 1.7 WIN_H down to 0 below 1.1 WIN_H. A head exactly on a band
    	// edge keeps 0. All twelve parts get the same value.
    	player_pos = G.toPixel(m_player.m_head.body.getWorldCenter());
    	float linearDamping = 0;
    	if(player_pos.y > G.WIN_H*1.7f)
    		linearDamping = 1.5f;
    	if(player_pos.y > G.WIN_H*1.65f && player_pos.y < G.WIN_H*1.7f)
    		linearDamping = 1;
    	if(player_pos.y > G.WIN_H*1.5f && player_pos.y < G.WIN_H*1.65f)
    		linearDamping = 0.5f;
    	if(player_pos.y > G.WIN_H*1.3f && player_pos.y < G.WIN_H*1.5f)
    		linearDamping = 0.3f;
    	if(player_pos.y > G.WIN_H*1.1f && player_pos.y < G.WIN_H*1.3f)
    		linearDamping = 0.1f;
    	if(player_pos.y < G.WIN_H*1.1f)
    		linearDamping = 0;
    	m_player.m_head.body.setLinearDamping(linearDamping);
    	m_player.m_left_up_arm.body.setLinearDamping(linearDamping);
        m_player.m_left_down_arm.body.setLinearDamping(linearDamping);
        m_player.m_right_up_arm.body.setLinearDamping(linearDamping);
        m_player.m_right_down_arm.body.setLinearDamping(linearDamping);
        m_player.m_body.body.setLinearDamping(linearDamping);
        m_player.m_left_up_leg.body.setLinearDamping(linearDamping);
        m_player.m_left_middle_leg.body.setLinearDamping(linearDamping);
        m_player.m_left_down_leg.body.setLinearDamping(linearDamping);
        m_player.m_right_up_leg.body.setLinearDamping(linearDamping);
        m_player.m_right_middle_leg.body.setLinearDamping(linearDamping);
        m_player.m_right_down_leg.body.setLinearDamping(linearDamping);
    }
    
    /**
     * Only records the contact. The joint is created by tick, after the step.
     */
    public void set_realcontact(boolean flag, BodyNode na, BodyNode nb)
    {
    	this.realcontact = flag;
    	this.contactA = na;
    	this.contactB = nb;
    }
    
    /**
     * Reads the stored value under the key score<location>, for example score2 at location 2, then
     * shows G.score in the high-score label.
     */
    public void highscore_process()
    {
    	G.loadScore(String.format("score%d", G._location));
    	mHighScore.setString(String.format("%d", G.score));
    }
    
    /**
     * Called by name from the CCCallFunc in Gameover_go. It replaces G.score, which held the
     * loaded high score, with this run's score before switching scenes.
     */
    public void real_gameover_go()
    {
    	G.score = real_score;
    	CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, GameOverSence.scene()));
    }
    
    public void real_gameclear_go()
    {
    	G.playEffect(R.raw.finish);
    	G.score = real_score;
    	CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, GameClearSence.scene()));
    }
    
    /**
     * The gameover check makes this run only once, whichever path calls it. After a bird hit, the
     * bird spins 140 degrees in 0.5 s and falls to y -20 in 1 s. If the player is still welded,
     * the welds are released so it can fall too. The scene changes after a 1 s delay.
     */
    public void Gameover_go()
    {
    	if(!gameover)
    	{
    		gameover = true;
    		G.playEffect(player_bird_hit ? R.raw.bird_hit : R.raw.die);
    		if(G._location == 2&&player_bird_hit)
    		{
    			CCRotateBy rotateby = CCRotateBy.action(0.5f, 140);
                CCMoveTo moveaction = CCMoveTo.action(1, CGPoint.ccp(m_bird.getPosition().x,-20));
                CCSequence sequence = CCSequence.actions(rotateby, moveaction);
                
                m_bird.runAction(sequence);
                if(first)
                {
	                m_player.m_head.body.getWorld().destroyJoint(player_join);
	                m_player.m_left_down_leg.body.getWorld().destroyJoint(player_join1);
	                m_player.m_right_down_leg.body.getWorld().destroyJoint(player_join2);
	                Vector2 repos = new Vector2(0,0);
	                
	                stop_point.body.setTransform(repos, 0);
	                stop_point1.body.setTransform(repos, 0);
	                stop_point2.body.setTransform(repos, 0);
                }
    		}
    		
    		CCDelayTime delay = CCDelayTime.action(1);
            CCCallFunc nextaction = CCCallFunc.action(this, "real_gameover_go");
            CCSequence animateSeq = CCSequence.actions(delay, nextaction);
            runAction(animateSeq);
    	}
    }
    
    /**
     * Has no guard of its own; background_process calls it only once, when it first sets gameover.
     */
    public void Gameclear_go()
    {
		CCDelayTime delay = CCDelayTime.action(1);
        CCCallFunc nextaction = CCCallFunc.action(this, "real_gameclear_go");
        CCSequence animateSeq = CCSequence.actions(delay, nextaction);
        runAction(animateSeq);
    }
    
    /**
     * super.onExit runs before dispose, and in cocos2d it pauses this node's scheduled selectors,
     * so tick does not step the freed world.
     */
    @Override
    public void onExit()
    {
    	// Textures and the physics world are released when the layer leaves, so the next scene
    	// does not keep this level's images, bodies and joints loaded.
    	CCTextureCache.sharedTextureCache().removeUnusedTextures();
    	super.onExit();
    	world.dispose();
    }
}
